/*
 * Exposes native actions to web pages, and each @JavascriptInterface method takes one JSON string,
 * cdata. bookSwitch reads the target fields and passes them to onSwitchAppListener. getCode asks
 * for camera permission, stores a QrCodeScanCallback carrying the page's successCallback name in
 * QrCodeHolder, and opens the scan screen. login either sends isLogin "1" back to the page through
 * callJsMethod or starts the app's login flow. viewBigImg maps image names to resource ids and
 * opens ImageShowActivity at the chosen picture. Errors are caught and logged, so the page gets no
 * reply when parsing fails.
 */
package cn.telleto.android.digitize.repo.web.js

import android.Manifest
import android.content.Intent
import android.text.TextUtils
import android.webkit.JavascriptInterface
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.set.ui.ImageShowActivity
import cn.telleto.android.digitize.pojo.InsideImage
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.lib.qrcode.module.CommonQrCodeScanActivity
import com.welderex.log.api.WelderexLogApi
import welderex.hub.AppConfig
import welderex.hub.PermissionHelper
import welderex.hub.QrCodeHolder
import org.json.JSONObject

class BigImageJsInterface(context: BaseActivity?) : BaseJsInterface(context) {

    companion object {
        private val TAG by lazy { "BigImageJsInterface" }
    }

    interface OnSwitchAppListener {
        fun onSwitch(dtype: String, durl: String, pkgname: String)
    }

    /**
     * When this is null, bookSwitch still parses its input but forwards nothing.
     */
    var onSwitchAppListener: OnSwitchAppListener? = null

    override fun release() {
        webView?.release()
    }

    /**
     * 书本切换
     */
    @JavascriptInterface
    fun bookSwitch(cdata: String) {
        WelderexLogApi.error(TAG, "bookSwitch: " + cdata)
        try {
            val obj = JSONObject(cdata)
            val dtype = obj.optString("dtype")
            val scheme = obj.optString("scheme")
            val durl = obj.optString("durl")
            val pkgname = obj.optString("pkgname")
            // optString gives an empty string for a missing key, so the listener never receives
            // null values.
            onSwitchAppListener?.onSwitch(dtype, durl, pkgname)
        } catch (t: Throwable) {
            WelderexLogApi.exception(TAG, t)
        }
    }

    @JavascriptInterface
    fun getCode(cdata: String) {
        WelderexLogApi.error(TAG, "【js调native】 getCode: " + cdata)
        try {
            val successCallback = JSONObject(cdata).optString("successCallback")
            val ctx = context
            // With no context, nothing opens and the page gets no callback.
            if (ctx != null) {
                PermissionHelper.get().requestPermissionInActivity(ctx, Manifest.permission.CAMERA, 1004) {
                    //回调
                    val ch = QrCodeScanCallback(this@BigImageJsInterface, successCallback)
                    WelderexLogApi.nLog("WelderexQrCodeModule openWelderexModule()")
                    // The callback is stored before the scan screen starts, and a later getCode
                    // call replaces it.
                    QrCodeHolder.callback = ch
                    ctx.startActivity(Intent(ctx, CommonQrCodeScanActivity::class.java))
                }
            }
        } catch (t: Throwable) {
            WelderexLogApi.error(TAG, "getCode: onFailure " + t)
        }
    }

    @JavascriptInterface
    fun login(cdata: String) {
        WelderexLogApi.error(TAG, "【js调native】 login: " + cdata)
        try {
            val successCallback = JSONObject(cdata).optString("successCallback")
            val isLogin = WelderexAppAccountApi.isLogin()
            //调用JS接口
            if (isLogin) {
                val obj = JSONObject()
                obj.put("isLogin", "1")
                callJsMethod(successCallback, obj)
                WelderexLogApi.error(TAG, "login: callJsMethod successCallback " + successCallback + " isLogin 1")
            } else {
                WelderexLogApi.error(TAG, "login:  isLogin 0")
                BaseApplication.get().startLogin(context)
            }
        } catch (t: Throwable) {
            WelderexLogApi.error(TAG, "login: onFailure " + t)
        }
    }

    /**
     * 大图展示
     */
    @JavascriptInterface
    fun viewBigImg(cdata: String) {
        WelderexLogApi.error(TAG, "viewBigImg: " + cdata)
        if (!TextUtils.isEmpty(cdata)) {
            try {
                val obj = JSONObject(cdata)
                val array = obj.optJSONArray("name")
                val showName = obj.optString("showName")
                if (array != null && array.length() > 0) {
                    val list: ArrayList<InsideImage> = ArrayList()
                    // Stays 0 when no name equals showName; with duplicates the last match wins,
                    // so ["a.png","b.png","b.png"] with showName "b.png" gives 2.
                    var selectIndex = 0
                    for (i in 0 until array.length()) {
                        val bean = InsideImage()
                        val imgName = array.optString(i)
                        if (imgName == showName) {
                            selectIndex = i
                        }
                        // Every ".png" is removed (case-sensitive) before the lookup, so
                        // "page.png" is looked up as "page".
                        bean.res = AppConfig.get().getResId(imgName.replace(".png", "", false))
                        list.add(bean)
                    }
                    val ctx = context
                    val intent = Intent(ctx, ImageShowActivity::class.java).apply {
                        putExtra("extra_type", 1)
                        putExtra("extra_postion", selectIndex)
                        putExtra("extra_hide_indicator", true)
                        putExtra("extra_images", list)
                        putExtra("IMAGE_SCALETYPE", 1)
                    }
                    // With a null context the intent is built but never started.
                    ctx?.let {
                        it.startActivity(intent)
                    }
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG, e)
            }
        }
    }

}
