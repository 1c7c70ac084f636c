/*
 * Shares a local image to QQ through the tencent client held by AppContainer. The bitmap overload
 * writes a PNG into the cache directory and hands its path to the path overload. That overload
 * checks, in order, that QQ is installed, that the client exists, that the file exists and that it
 * is under the size limit. Each failed check shows a toast and returns. One shareCallback instance
 * serves every share and reports the result by log and toast.
 */
package welderex.hub

import android.app.Activity
import android.os.Bundle
import cn.telleto.android.digitize.wys_modern_russian.R
import com.welderex.framework.api.WelderexAppShareApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.log.api.WelderexLogApi
import java.io.File

object ShareHelper {
    val tag by lazy { ShareHelper::class.java.simpleName }

    /**
     * Every outcome, including success and cancel, is logged at error level.
     */
    val shareCallback: QQShareListener = object : QQShareListener {
        override fun onError(error: ShareError?) {
            WelderexLogApi.error(tag, "onError() errorCode=${error!!.errorCode} errorMessage=${error.errorMessage}")
            WelderexAppUiApi.showToast(R.string.hub_share_error)
        }

        override fun onWarning() {
            WelderexLogApi.error(tag, "onWarning() -19")
        }

        override fun onComplete(fileProjectionGenerator: Any?) {
            WelderexLogApi.error(tag, "onComplete() $fileProjectionGenerator")
            WelderexAppUiApi.showToast(R.string.hub_share_success)
        }

        override fun onCancel() {
            WelderexLogApi.error(tag, "onCancel()")
            WelderexAppUiApi.showToast(R.string.hub_share_cancle)
        }
    }

    /**
     * 分享图片
     *
     * @param context 宿主Activity对象
     * @param shareImagePath 要分享的图片路径
     */
    fun shareImage(context: Activity, shareImagePath: String) {
        if (!WelderexAppShareApi.isQQInstalled()) {
            WelderexAppUiApi.showToast(R.string.hub_share_qq_not_install)
            return
        }
        val tencent = AppContainer.instance.tencent
        if (tencent == null) {
            WelderexAppUiApi.showToast(R.string.hub_share_error)
            return
        }
        val file = File(shareImagePath)
        if (!file.exists()) {
            WelderexAppUiApi.showToast(R.string.hub_sharing_failed_picture_exception)
            return
        }
        // 5 * 1024 * 1024 is 5,242,880 bytes; because the check uses >=, a file of exactly that
        // size is rejected too.
        val MAX_SHARE_IMAGE_SIZE = 5 * 1024 * 1024
        if (file.length() >= MAX_SHARE_IMAGE_SIZE) {
            WelderexLogApi.error(tag, "SHARE_IMAGE_TOO_LARGE_ERROR")
            WelderexAppUiApi.showToast(R.string.hub_share_error)
            return
        }
        val params = Bundle()
        params.putString("imageLocalUrl", shareImagePath)
        params.putString("appName", AppBaseApplication.instance.getString(com.mobile.auth.R.string.app_name))
        params.putInt("req_type", 5)
        params.putInt("cflag", 1)
        tencent.share(context, params, shareCallback)
    }

    /** Shares [bitmap] as an image: it is saved to the app's cache first; [title] is not shown. */
    fun shareImage(context: Activity, title: String?, bitmap: android.graphics.Bitmap) {
        // The file name is fixed, so each call overwrites the previously cached image.
        val file = File(context.cacheDir, "share_image.png")
        try {
            // PNG is lossless, so the quality value 100 is ignored.
            file.outputStream().use { bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
        } catch (e: Exception) {
            WelderexAppUiApi.showToast(R.string.hub_share_error)
            return
        }
        shareImage(context, file.absolutePath)
    }
}
