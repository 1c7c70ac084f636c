/*
 * Gives a WebView page JavaScript-callable methods to record, play and upload one MP3 clip, share
 * content, read environment details and send web requests through the app. Every JSON-taking
 * method returns silently on null, empty or "{}" input; otherwise it answers by calling the JS
 * function named in "successCallback" (or "failedCallback") through callJsMethod. The recording
 * methods all use one fixed file name under the directory AudioStore resolves for "audio/", and
 * the page refers to that file by the same name as its localId. Recording starts through
 * StartRecordTask on the UI thread, which reads recorder and recordPath from this object. Network
 * work runs inside coroutines launched on the activity, with the blocking part on Dispatchers.IO
 * and the JS callback made after it returns.
 */
package welderex.hub

import android.Manifest
import android.content.ClipData
import android.content.ClipboardManager
import android.content.pm.PackageManager
import android.os.Build
import android.text.TextUtils
import android.webkit.JavascriptInterface
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.dictation.ui.DictationServerActivity
import cn.telleto.android.digitize.repo.network.NetworkApi
import cn.telleto.android.digitize.repo.web.js.BaseJsInterface
import cn.telleto.android.digitize.wys_modern_russian.R
import com.welderex.asr.api.WelderexAppSpeechApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.log.api.WelderexLogApi
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject

class RecordJsInterface(activity: DictationServerActivity) : BaseJsInterface(activity) {

    /**
     * Null unless RECORD_AUDIO was granted when this object was built; StartRecordTask passes it
     * to the recorder as the output file.
     */
    var recordPath : String? = null
    /**
     * Set here when permission is granted, or later by StartRecordTask; stopRecordSound stops
     * whatever instance is stored here.
     */
    var recorder : AudioRecorder? = null
    /**
     * Narrows the inherited activity to BaseActivity so shareActivity can launch coroutines on it.
     */
    override val activity: BaseActivity get() = super.activity as BaseActivity

    init {
        // The permission is checked only once, at construction, so a later grant does not fill in
        // recordPath.
        val permission = activity.checkCallingOrSelfPermission(Manifest.permission.RECORD_AUDIO)
        // 权限授予后在能够录音
        if (permission == PackageManager.PERMISSION_GRANTED) {
            // The fixed file name here must match the name used as localId by the stop, play and
            // upload methods.
            recordPath = AudioStore.resolvePath(activity, "audio/") + "2b248c8123292f10b9d.mp3"
            recorder = WelderexAppSpeechApi.getAppMp3Recorder(null)
        }
    }

    /**
     * Downloads the "img" thumbnail first and does nothing more if the download result is null or
     * empty; missing keys read as "" through optString.
     */
    @JavascriptInterface
    fun shareActivity(json: String?) {
        if (json == null || json.isEmpty()) {
            return
        }
        try {
            val jsonObject = JSONObject(json)
            if (jsonObject.length() <= 0) {
                return
            }
            val title = jsonObject.optString("title")
            val desc = jsonObject.optString("desc")
            val link = jsonObject.optString("url")
            val img = jsonObject.optString("img")
            // The download, the share dialog or clipboard call, and the toasts all run inside this
            // IO-dispatched block.
            activity.launch(Dispatchers.IO) {
                // A fixed thumbnail name means each share overwrites the previous thumbnail file.
                val thumbPath =  AudioStore.getRootDir() + "parent_invite_thumb.png"
                val thumbDownloadResult = NetworkApi.helper.downloadFile(img, thumbPath)
                if (thumbDownloadResult != null && thumbDownloadResult.isNotEmpty()) {
                    if (ShareSupport.useDialogShare) {

                        ClipboardHelper.showShare(context, title, desc, link, thumbDownloadResult)
                    } else {
                        // Only an exception while copying switches to the not-supported toast; a
                        // null context or clipboard leaves isCopied true.
                        var isCopied = true
                        val clipContext = context
                        if (clipContext != null) {
                            try {
                                val clipboard = ContextCompat.getSystemService(
                                    clipContext,
                                    ClipboardManager::class.java
                                )
                                // Only desc is placed on the clipboard, under the label "Reading";
                                // title, link and the thumbnail are used only by the dialog
                                // branch.
                                val clip: ClipData = ClipData.newPlainText("Reading", desc)
                                if (clipboard != null) {
                                    clipboard.setPrimaryClip(clip)
                                }
                            } catch (exception: Exception) {
                                isCopied = false
                            }
                        }
                        if (isCopied) {
                            WelderexAppUiApi.showToast(R.string.has_add_to_cliboard)
                        } else {
                            WelderexAppUiApi.showToast(R.string.dictation_not_support_common)
                        }
                    }
                }
            }
        } catch (e: JSONException) {
            WelderexLogApi.exception(TAG, e)
        }
    }

    /**
     * Posts StartRecordTask to the UI thread with the raw JSON; if context is null nothing runs
     * and no callback is made.
     */
    @JavascriptInterface
    fun startRecordSound(json: String?) {
        context?.let {
            it.runOnUiThread(StartRecordTask(this,json))
        }

    }

    /**
     * Stops the recorder if one exists, then reports localId only when the recording file is
     * present; otherwise the callback gets an empty object.
     */
    @JavascriptInterface
    fun stopRecordSound(json: String?) {
        if (json == null || json.isEmpty()) {
            return
        }
        try {
            val jsonObject = JSONObject(json)
            if (jsonObject.length() <= 0) {
                return
            }
            val successCallback = jsonObject.optString("successCallback")
            recorder?.stop()
            val response = JSONObject()
            // Success is judged by the file existing on disk, not by any result from stop().
            if (AudioStore.exists(AudioStore.resolvePath(context, "audio/") + "2b248c8123292f10b9d.mp3")) {
                response.put("localId", "2b248c8123292f10b9d.mp3")
            }
            callJsMethod(successCallback, response)
        } catch (e: JSONException) {
            WelderexLogApi.exception(TAG, e)
        }
    }

    /**
     * Acts only when localId equals the fixed recording name; any other id, including a missing
     * one, gets no callback.
     */
    @JavascriptInterface
    fun playRecordSound(json: String?) {
        if (json == null || json.isEmpty()) {
            return
        }
        try {
            val jsonObject = JSONObject(json)
            if (jsonObject.length() <= 0) {
                return
            }
            val successCallback = jsonObject.optString("successCallback")
            val localId = jsonObject.optString("localId")
            if (localId == "2b248c8123292f10b9d.mp3") {
                val audioPath = AudioStore.resolvePath(context, "audio/") + "2b248c8123292f10b9d.mp3"

                // Playback is handed to baseViewModel.fetchAudioData with a fresh LiveData this
                // class never reads; the success callback fires right after the call, without
                // waiting for playback.
                baseViewModel?.fetchAudioData(context,audioPath, MutableLiveData<Any?>(),null)
                val response = JSONObject()
                try {
                    response.put("localId", localId)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                callJsMethod(successCallback, response)
            }
        } catch (e: JSONException) {
            WelderexLogApi.exception(TAG, e)
        }
    }

    /**
     * Replies the same way as stopRecordSound: localId is included only when the recording file
     * exists.
     */
    @JavascriptInterface
    fun stopPlayRecordSound(json: String?) {
        if (json == null || json.isEmpty()) {
            return
        }
        try {
            val jsonObject = JSONObject(json)
            if (jsonObject.length() <= 0) {
                return
            }
            val successCallback = jsonObject.optString("successCallback")
            val response = JSONObject()
            if (AudioStore.exists(AudioStore.resolvePath(context, "audio/") + "2b248c8123292f10b9d.mp3")) {
                response.put("localId", "2b248c8123292f10b9d.mp3")
            }
            callJsMethod(successCallback, response)
        } catch (e: JSONException) {
            WelderexLogApi.exception(TAG, e)
        }
    }

    /**
     * Reads the whole recording into memory on the calling thread, uploads it on IO, and always
     * replies with a "serverId" key.
     */
    @JavascriptInterface
    fun uploadRecordSound(json: String?) {
        if (json == null || json.isEmpty()) {
            return
        }
        try {
            val jsonObject = JSONObject(json)
            if (jsonObject.length() <= 0) {
                return
            }
            val path = AudioStore.resolvePath(context, "audio/") + "2b248c8123292f10b9d.mp3"
            var bytes: ByteArray? = null
            // Read failures are logged and leave bytes null, which skips the upload and yields an
            // empty serverId.
            if (!TextUtils.isEmpty(path)) {
                try {
                    bytes = File(path).readBytes()
                } catch (e: FileNotFoundException) {
                    WelderexLogApi.exception(AudioStore.getLogTag(), e)
                } catch (e: IOException) {
                    WelderexLogApi.exception(AudioStore.getLogTag(), e)
                }
            }
            val successCallback = jsonObject.optString("successCallback")
            jsonObject.optString("localId")
            val response = JSONObject()
            context?.let {

                it.launch {
                    // State 1 returns the uploaded file's url; state -1 stores the server's time
                    // (e.g. "1700000000" becomes 1700000000L) before falling through to null. A
                    // non-numeric servertime throws inside this try and is logged.
                    val audioServerId = withContext(Dispatchers.IO) {
                        if (bytes != null) {
                            try {
                                val response =
                                    WelderexAppRequestApi.uploadFileRequest(false, bytes, "5011", 1)
                                if (response.state == 1)  return@withContext response.url
                                  else if (response.state == -1) {
                                 val svertime = response.servertime
                                  if (svertime != null && svertime.isNotEmpty()) {
                                       WelderexAppEnvApi.servertime = svertime.toLong()
                                    }
                                }

                            } catch (e: Exception) {
                                WelderexLogApi.exception(NetworkApi.helper.getLogTag(), e)

                            }


                        }
                        return@withContext null

                    }
                    // A null or empty server id is reported as "" so the page can test one field.
                    if (audioServerId != null && audioServerId.isNotEmpty()) {

                        try {
                            response.put("serverId", audioServerId)
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                    } else {
                        try {
                            response.put("serverId", "")
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                    }

                    callJsMethod(successCallback, response)
                }

            }

        } catch (e: JSONException) {
            WelderexLogApi.exception(TAG, e)
        }
    }


    /**
     * Returns the JSON string directly to the calling script, or "" if building it fails.
     */
    @JavascriptInterface
    fun getEnvironmentVariable(): String {
        WelderexLogApi.error(TAG, "getEnvironmentVariable()")
        val json = JSONObject()
        var osVersion = Build.VERSION.RELEASE
        try {
            // URL-encodes the OS release, so a value with a space such as "8.1 beta" becomes
            // "8.1+beta".
            osVersion = URLEncoder.encode(osVersion, "UTF-8")
        } catch (e: UnsupportedEncodingException) {
            WelderexLogApi.exception(TAG, e)
        }
        try {
            json.put("os", osVersion)
            json.put("cid", WelderexAppEnvApi.getClientId())
            json.put("ver", WelderexAppEnvApi.getVersion())
            // creates the shared instance on first use
            if (DeviceIds.instance == null) {
                DeviceIds.instance = DeviceIds()
            }
            json.put("ADID", null)
            json.put("atype", 8012)
            json.put("mod", Build.MODEL)
            json.put("chn", WelderexAppEnvApi.getChannel())
            return json.toString()
        } catch (e: JSONException) {
            WelderexLogApi.exception(TAG, e)
            return ""
        }
    }

    /**
     * Handles only type "1" with a non-empty hid, posting HomeTaskRunnable(0, this, hid) to the UI
     * thread when context is a DictationServerActivity; other input makes no callback.
     */
    @JavascriptInterface
    fun adviceProcessEnd(json: String?) {
        if (json == null || json.isEmpty()) {
            return
        }
        try {
            val jsonObject = JSONObject(json)
            if (jsonObject.length() <= 0) {
                return
            }
            // optString gives "" for a missing type, which matches no branch below.
            val type = jsonObject.optString("type") ?: return
            when (type) {
                "1" -> {
                    val hid = jsonObject.optString("hid")
                    if (hid != null && hid.isNotEmpty()) {
                        context?.let {

                            if (context is DictationServerActivity) {
                                (context as DictationServerActivity?)!!.runOnUiThread(
                                    HomeTaskRunnable(
                                        0, this,
                                        hid
                                    )
                                )
                            }
                        }

                    }
                }
            }
        } catch (e: JSONException) {
            WelderexLogApi.exception(TAG, e)
        }
    }

    /**
     * Returns synchronously, so the page gets the version without a callback.
     */
    @JavascriptInterface
    fun getAppVersion(): String {
        WelderexLogApi.error(TAG, "getAppVersion()")
        return WelderexAppEnvApi.getVersion()
    }

    /**
     * Turns the url's query string and "data" into a JSON body, adds client and account fields,
     * posts it, and passes the parsed JSON reply to successCallback or an empty object to
     * failedCallback.
     */
    @JavascriptInterface
    fun proxyWebRequest(json: String?) {
        if (json == null || json.isEmpty()) {
            return
        }
        try {
            val jsonObject = JSONObject(json)
            if (jsonObject.length() <= 0) {
                return
            }
            val serverUrl = jsonObject.optString("serverUrl")
            val data = jsonObject.optString("data")
            val successCallback = jsonObject.optString("successCallback")
            val failedCallback = jsonObject.optString("failedCallback")
            context?.let {
                it.launch {
                    val bytes = withContext(Dispatchers.IO) {
                        var url = serverUrl
                        try {
                            // query parameters of the url are moved into the request body
                            val params: Array<String>?
                            if (url.contains("?") && url.contains("=")) {
                                val baseUrl = url.substring(0, url.indexOf("?"))
                                val query = url.substring(url.indexOf("?") + 1)
                                params = Regex("&").split(query).toTypedArray()
                                url = baseUrl
                            } else {
                                params = null
                            }
                            val requestJson = JSONObject()
                            if (params != null) {
                                for (param in params) {
                                    // Pieces without "=" are dropped; a value keeps everything
                                    // after the first "=", so "k=a=b" gives "a=b", and a repeated
                                    // key keeps its last value.
                                    if (!param.contains("=")) {
                                        continue
                                    }
                                    val key = param.substring(0, param.indexOf("="))
                                    val value = param.substring(param.indexOf("=") + 1)
                                    requestJson.put(key, value)
                                }
                            }
                            if (data.isNotEmpty()) {
                                // data is sent as a string field, not parsed into the body.
                                requestJson.put("data", data)
                            }
                            requestJson.put("cid", NetworkApi.helper.getCid())
                            val info = AccountStore.getAccountInfo()
                            val uid = info.uid
                            // uid and auth are added only for a signed-in account (uid not empty
                            // and not "0") and only when the stripped url starts with serverBase
                            // plus "/"; a null serverBase never matches.
                            if (!(uid == null || uid.isEmpty()) && info.uid != "0" && AppUrls.serverBase()?.let { url.startsWith("$it/") } == true) {
                                requestJson.put("uid", info.uid)
                                requestJson.put("auth", info.auth)
                            }
                            AppUrls.addCommonParams(requestJson)
                            requestJson.put("dtype", "5011")
                            val requestUrl = DictRequestHelper.buildRequestUrl(url, WelderexAppEnvApi.getTs())
                            WelderexLogApi.info(NetworkApi.helper.getLogTag(), "dictationAjaxRequest:$requestUrl")
                            WelderexAppRequestApi.stringRequest(requestUrl, requestJson.toString(), true)
                        } catch (e: Exception) {
                            WelderexLogApi.exception(NetworkApi.helper.getLogTag(), e)
                            // Any failure while building or sending yields null, which leads to
                            // failedCallback.
                            null
                        }
                    }
                    val response = JSONObject()
                    val result = try {
                        // A null, empty or non-JSON reply becomes null and is reported to
                        // failedCallback.
                        if (bytes != null && bytes.isNotEmpty()) JSONObject(bytes) else null
                    } catch (e: JSONException) {
                        WelderexLogApi.exception(TAG, e)
                        null
                    }
                    if (result != null) {
                        callJsMethod(successCallback,result)
                    } else {
                        callJsMethod(failedCallback,response)
                    }
                }

            }

        } catch (e: JSONException) {
            WelderexLogApi.exception(TAG, e)
        }
    }

    override fun release() {

    }
}
