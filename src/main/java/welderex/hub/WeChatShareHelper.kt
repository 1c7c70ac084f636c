/*
 * Shares either a bitmap or a web page link to WeChat through the app's IWXAPI instance. Each
 * share checks that WeChat is installed and that the API instance exists. On any failed check it
 * shows a toast and returns. Otherwise it builds a WXMediaMessage, wraps it in a
 * SendMessageToWX.Req with a timestamped transaction id and scene 1, and sends it.
 */
package welderex.hub

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import cn.telleto.android.digitize.wys_modern_russian.R
import com.welderex.framework.api.WelderexAppFileApi
import com.welderex.framework.api.WelderexAppShareApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.log.api.WelderexLogApi
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import java.io.IOException

object WeChatShareHelper {
    /**
     * The simple class name is computed on first use and serves as the log tag.
     */
    val TAG: kotlin.Lazy<String> = lazy(WeChatShareHelper::class.java::getSimpleName)
    private val EMPTY_USER_OPEN_ID: String? = null
    /**
     * This scene value is set on every request built here.
     */
    private const val SHARE_SCENE: Int = 1

    fun shareImage(
        context: Activity,
        bitmap: Bitmap?,
    ) {
        if (!WelderexAppShareApi.isWechatInstalled()) {
            WelderexAppUiApi.showToast(R.string.hub_share_weixin_not_install)
            return
        }

        val weixinApi: IWXAPI? = AppContainer.getInstance().getWeixinApi()
        if (weixinApi == null) {
            WelderexAppUiApi.showToast(R.string.hub_share_error)
            return
        }

        // The bitmap is checked only after the WeChat checks, so a null bitmap with WeChat missing
        // shows the not-installed toast instead.
        if (bitmap == null) {
            WelderexAppUiApi.showToast(R.string.hub_sharing_failed_picture_exception)
            return
        }

        val imgObj = WXImageObject(bitmap)

        val msg = WXMediaMessage(imgObj)

        // Scaling must happen before recycle() below, since a recycled bitmap can no longer be
        // drawn from.
        val thumbBmp = Bitmap.createScaledBitmap(bitmap, 150, 150, true)

        // The caller's bitmap is recycled once this point is reached, so the caller must not use
        // it after shareImage returns.
        bitmap.recycle()

        msg.thumbData = WelderexAppFileApi.getBitmapBytes(
            thumbBmp,
            Bitmap.CompressFormat.PNG,
            true
        )

        val req = SendMessageToWX.Req()
        req.transaction = createTransactionId("img")
        req.message = msg
        req.scene = SHARE_SCENE
        req.userOpenId = EMPTY_USER_OPEN_ID
        weixinApi.sendReq(req)
    }

    fun shareWebpage(
        context: Activity,
        title: String,
        url: String,
        description: String?,
        bitmap: Bitmap?,
    ) {
        if (!WelderexAppShareApi.isWechatInstalled()) {
            WelderexAppUiApi.showToast(R.string.hub_share_weixin_not_install)
            return
        }

        val weixinApi: IWXAPI? = AppContainer.getInstance().getWeixinApi()
        if (weixinApi == null) {
            WelderexAppUiApi.showToast(R.string.hub_share_error)
            return
        }

        // Only the title is checked; the url is passed as given and a null description becomes an
        // empty string.
        if (title.isEmpty()) {
            WelderexAppUiApi.showToast(R.string.hub_share_content_cannot_be_empty)
            return
        }

        val webpageObject = WXWebpageObject()
        webpageObject.webpageUrl = url
        val msg = WXMediaMessage(webpageObject)
        msg.title = title
        msg.description = description ?: ""
        try {
            if (bitmap == null) {
                // 未传入图片时使用配置的默认图标作为缩略图
                val logoResId: Int by ValueDelegate("0024", 0)
                msg.setThumbImage(
                    BitmapFactory.decodeResource(
                        AppBaseApplication.get().getResources(),
                        logoResId
                    )
                )
            } else {
                msg.setThumbImage(bitmap)
            }
        } catch (e: IOException) {
            WelderexLogApi.exception(TAG.value, e)
        }

        val req = SendMessageToWX.Req()
        req.transaction = createTransactionId("webpage")
        req.message = msg
        // Unlike shareImage, this request sets no userOpenId.
        req.scene = SHARE_SCENE
        weixinApi.sendReq(req)
    }

    /**
     * The argument is placed before the current time in milliseconds, so "img" at time 123 gives
     * "img123"; two calls in the same millisecond give the same id.
     */
    fun createTransactionId(suffix: String): String {
        return suffix + System.currentTimeMillis()
    }
}
