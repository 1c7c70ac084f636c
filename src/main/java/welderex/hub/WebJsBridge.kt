/*
 * Bridge object exposed to a web page's JavaScript. WebView calls the @JavascriptInterface methods
 * on a background thread, so most of them hand their work to task objects posted with
 * activity.runOnUiThread. The logging methods parse small JSON payloads and route them to
 * WelderexLogApi. Data flows back to the page through sendPermissionResult and loadNewSvg, which
 * wrap a JSON payload in an EvaluateScriptTask. The host sets svgCallback and playListener to
 * receive SVG and permission requests; each request is dropped while its field is null.
 */
package welderex.hub

import android.text.TextUtils
import android.webkit.JavascriptInterface

import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.repo.web.js.WordPageJsInterface

import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.log.api.WelderexLogApi
import com.welderex.web.js.WelderexBaseInterface
import com.welderex.web.view.WelderexWebView

import org.json.JSONException
import org.json.JSONObject

class WebJsBridge constructor(val activity: BaseActivity?) : WelderexBaseInterface() {
    var webView: WelderexWebView? = null
    /**
     * Receives the page's permission requests from requestPermission; requests are dropped while
     * this is null.
     */
    var playListener: WordPageJsInterface.OnStrokePlayListener? = null
    /**
     * Receives the key and success callback name parsed by getSvg; while this is null, getSvg
     * parses the payload and then does nothing.
     */
    var svgCallback: SvgCallback? = null

    /**
     * Expects JSON such as {"type":"error","log":"..."}: type error goes to eLog, debug goes to
     * dLog, and any other non-empty type goes to uLog. Empty input, a missing or null field, or an
     * empty value logs nothing, and malformed JSON only prints a stack trace.
     */
    @JavascriptInterface
    fun commitLogs(logs: String?) {
        if (TextUtils.isEmpty(logs)) {
            return
        }
        try {
            val json: JSONObject? = JSONObject(logs)
            if (!(json!!.isNull("type")) && !(json!!.isNull("log"))) {
                val type: String = json!!.optString("type")
                val log: String = json!!.optString("log")
                if (!(TextUtils.isEmpty(type)) && !(TextUtils.isEmpty(log))) {
                    if (type == "error")
                        WelderexLogApi.eLog(log)
                    else if (type == "debug")
                        WelderexLogApi.dLog(log)
                    else
                        WelderexLogApi.uLog(log)
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * This and the step callbacks below do no work of their own: each posts a task built from this
     * bridge and its argument to the UI thread.
     */
    @JavascriptInterface
    fun shareBishun() {
        activity!!.runOnUiThread(ShareBishunTask(this, 1))
    }

    @JavascriptInterface
    fun gobackLastStepCompleted(key: String?) {
        activity!!.runOnUiThread(DispatchTask(DEFAULT_STATE, this, key))
    }

    /**
     * Back and close requests from the page are ignored when no activity is attached.
     */
    @JavascriptInterface
    fun onPressBack() {
        if ((activity != null)) {
            activity!!.onBackPressed()
        }
    }

    @JavascriptInterface
    fun stepPlayStart(identity: String?) {
        activity!!.runOnUiThread(TaskRunnable2(1, this, identity))
    }

    @JavascriptInterface
    fun stepPlayCompleted(key: String?) {
        activity!!.runOnUiThread(StepPlayCompletedTask(1, this, key))
    }

    @JavascriptInterface
    fun animateCompleted(key: String?) {
        activity!!.runOnUiThread(AnimateCompletedTask(1, this, key))
    }

    @JavascriptInterface
    fun nativeDialog(strData: String) {
        WelderexLogApi.error("y14", "nativeDialog")
        try {
            activity!!.runOnUiThread(NativeDialogTask(1, this, strData))
        } catch (e: Exception) {
            WelderexLogApi.exception("y14", e)
            WelderexLogApi.error("y14", strData + "is not an json object")
        }

    }

    /**
     * Sends {"key": key, "permission": 1} to the page's onRequestPermission when permission is
     * granted, or 0 when it is denied, as an integer. Any failure is logged and nothing is sent.
     */
    fun sendPermissionResult(key: String?, permission: Boolean) {
        try {
            val data = JSONObject()
            data.put("key", key)
            data.put("permission", (if (permission) "1" else "0").toInt())
            activity!!.runOnUiThread(EvaluateScriptTask(this, "onRequestPermission", data))
        } catch (e: Exception) {
            WelderexLogApi.exception("y14", e)
        }

    }

    /**
     * svgText must itself parse as a JSON object. Its fields are kept, and key, autoPlay, the raw
     * svgText string and hideReplay 0 are added before the object goes to the page's loadNewSvg. A
     * null svgText becomes the text "null", which does not parse as an object, so the call is only
     * logged.
     */
    fun loadNewSvg(key: String, autoPlay: Int, svgText: String?) {
        WelderexLogApi.error("y14", "loadNewSvg key: $key ,svgData: $svgText")
        try {
            val data = JSONObject(svgText.toString())
            data.put("key", key)
            data.put("autoPlay", autoPlay)
            data.put("svgText", svgText)
            data.put("hideReplay", 0)
            activity!!.runOnUiThread(EvaluateScriptTask(this, "loadNewSvg", data))
        } catch (e: Exception) {
            WelderexLogApi.exception("y14", e)
        }

    }

    @JavascriptInterface
    fun getAppVersion(): String {
        WelderexLogApi.error("y14", "getAppVersion()")
        return WelderexAppEnvApi.getVersion()
    }

    /**
     * Expects {"message":"..."}; a missing message field passes optString's default to the toast,
     * and malformed input is only printed.
     */
    @JavascriptInterface
    fun showToast(cData: String?) {
        try {
            val data = JSONObject(cData)
            val message = data.optString("message")
            activity!!.showToast(message)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Like commitLogs but with only a log field, which is written at error level under tag y14
     * whenever it is non-empty.
     */
    @JavascriptInterface
    fun showLog(cData: String?) {
        if (TextUtils.isEmpty(cData)) {
            return
        }
        try {
            val json = JSONObject(cData)
            if (!json.isNull("log")) {
                val log = json.optString("log")
                if (!TextUtils.isEmpty(log)) {
                    WelderexLogApi.error("y14", log)
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    @JavascriptInterface
    fun nativeLog(log: String?) {
        try {
            WelderexLogApi.error("y14", log)
        } catch (e: Exception) {
            WelderexLogApi.exception("y14", e)
        }

    }

    /**
     * Expects {"data":{"key":...},"successCallback":...} and returns early on empty input, a
     * missing data field or an empty key. Malformed JSON is not caught here; the JSONException
     * propagates as declared.
     */
    @JavascriptInterface
    @Throws(JSONException::class)
    fun getSvg(cData: String?) {
        WelderexLogApi.error("y14", "getSvg cdata: " + cData)
        if ((cData == null) || cData!!.isEmpty()) {
            return
        }
        val json: JSONObject? = JSONObject(cData)
        if (!json!!.has("data")) {
            return
        }
        val data: JSONObject? = json!!.optJSONObject("data")
        val key: String = data!!.optString("key")
        val callbackName: String = json!!.optString("successCallback")
        if (key.isNullOrEmpty()) {
            return
        }
        if (svgCallback != null) {
            svgCallback!!.onSvgKey(key, callbackName)
        }
    }


    /**
     * Host hook for getSvg that receives the requested SVG key and the page's success callback
     * name.
     */
    interface SvgCallback {
        fun onSvgKey(key: String, aCallName: String)
    }


    @JavascriptInterface
    fun closeCurrentActivity() {
        if ((activity != null)) {
            activity!!.finish()
        }
    }

    @JavascriptInterface
    @Throws(JSONException::class)
    fun requestPermission(key: String?) {
        if (playListener != null) {
            playListener!!.requestPermission(key)
        }
    }

    @JavascriptInterface
    fun popBsAnimatePanel() {
        activity!!.runOnUiThread(PostRunnable(this, 0))
    }

    companion object {

        /**
         * Passed to DispatchTask by gobackLastStepCompleted, where the other step callbacks pass
         * the literal 1.
         */
        private val DEFAULT_STATE: Int = 0
    }
}
