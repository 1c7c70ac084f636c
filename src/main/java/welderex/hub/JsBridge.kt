/*
 * Exposes methods that JavaScript in a WebView can call. Each method parses or logs its cdata
 * argument and catches every Throwable, so a bad call never reaches the page. Feedback, bdc exam
 * and QR scanning screens are opened by intents limited to the app's own package, using custom
 * actions. login() and getCode() keep the callback name taken from cdata in a field for later use.
 * WebView runs JavascriptInterface methods on its own background thread, not the main thread.
 */
package welderex.hub

import android.Manifest
import android.content.Intent
import android.webkit.JavascriptInterface
import cn.telleto.android.digitize.repo.web.js.BaseJsInterface
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppLearningApi
import com.welderex.framework.api.WelderexAppPermissionApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.base.AppDispatcherActivity
import com.welderex.log.api.WelderexLogApi
import org.json.JSONObject

class JsBridge(activity: AppDispatcherActivity?) : BaseJsInterface(activity) {

    /**
     * Keeps the callback name from login() when the user was not logged in yet; it starts as an
     * empty string.
     */
    var loginCallback: String? = ""
    /**
     * The callback name from the latest getCode() call; it is null until that method runs.
     */
    var successCallback: String? = null


    @JavascriptInterface
    fun feedback(cdata: String?) {
        LogHelper.log("feedback() cdata=", cdata, WelderexLogApi, jsLogTag)
        activity?.apply {
            try {
                val intent = Intent()
                // setPackage keeps the intent inside this app; if no activity matches the action,
                // startActivity throws and the catch only logs it.
                intent.setPackage(activity?.packageName)
                intent.action = "action.dict.feedback.input"
                startActivity(intent)
            } catch (th: Throwable) {
                WelderexLogApi.exception(jsLogTag, th)
            }
        }
    }

    @JavascriptInterface
    fun login(cdata: String) {
        WelderexLogApi.dLog("${jsLogTag}->login() cdata=$cdata")
        try {
            // optString returns an empty string when successCallback is missing; malformed JSON
            // throws and is only logged.
            val callback = JSONObject(cdata).optString("successCallback")
            if (WelderexAppAccountApi.isLogin()) {
                val json = JSONObject()
                // The login flag is sent as the string "1", not as a boolean.
                json.put("isLogin", "1")
                callJsMethod(callback, json)
            } else {
                AppBaseApplication.getInstance().startLogin(activity)
                // The callback is saved only on this branch, after login has been started.
                loginCallback = callback
            }
        } catch (th: Throwable) {
            WelderexLogApi.exception(jsLogTag, th)
        }
    }

    @JavascriptInterface
    fun clockin(cdata: String?) {
        try {
            val checkInCampInfo = WelderexAppLearningApi.getCheckInCampRegisterInfo()
            // A null camp info gives a null textbookId, so the check below skips the whole branch.
            val textbookId = checkInCampInfo?.optString("list_id")
            WelderexLogApi.error(jsLogTag, "clockin() cdata=$cdata textbookId=$textbookId")
            if (!textbookId.isNullOrEmpty()) {
                // The exam overview opens only when the camp words are not yet learned; otherwise
                // the call only logs.
                if (WelderexAppLearningApi.isCheckinCampNewWordsLearned()) {
                    WelderexLogApi.uLog("[bdc] clockin() isCheckinCampNewWordsLearned=true")
                } else {
                    activity?.apply {
                        val intent = Intent()
                        intent.setPackage(activity?.packageName)
                        intent.action = "action.dict.bdc.exam.overview"
                        intent.putExtra("extra_textbook_id", textbookId)
                        startActivity(intent)
                    }
                }
            }
        } catch (th: Throwable) {
            WelderexLogApi.exception(jsLogTag, th)
        }
    }

    @JavascriptInterface
    fun getCode(cdata: String) {
        WelderexLogApi.dLog("${jsLogTag}->getCode() cdata=$cdata")
        try {
            val callback = JSONObject(cdata).optString("successCallback")
            // The callback is stored before the permission check, so it is set even if the camera
            // is denied.
            successCallback = callback
            val hostActivity = activity
            if (hostActivity != null) {
                // Opens the QR code scanner once the camera permission is granted
                WelderexAppPermissionApi.doSomethingWithCheckPermissionInActivity(
                    hostActivity, Manifest.permission.CAMERA, 1004, {
                        val intent = Intent()
                        intent.setPackage(activity!!.packageName)
                        intent.action = "action.dict.qrcode.scanning"
                        activity!!.startActivityForResult(intent, 1002)
                    },
                    null
                )
            }
        } catch (t: Throwable) {
            WelderexLogApi.error(jsLogTag, "getCode: onFailure $t")
        }
    }
}
