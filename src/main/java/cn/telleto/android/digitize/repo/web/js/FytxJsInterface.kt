/*
 * Connects a WebView page's JavaScript to native features: the page calls the @JavascriptInterface
 * methods with JSON strings, each method reads its fields, does the native work (finding or
 * downloading audio, recording, scoring speech, storing progress in preferences, showing images,
 * opening lesson pages), and answers by passing a function name and a payload to callJsMethod. The
 * host sets unitId, lessonId and unitType. These choose the preference file and keys that
 * refreshStudyStatus, getItem and setItem share. Requests that need the host, such as titles,
 * dictionary lookups, favourites and picture downloads, go out through onWebViewListener. The host
 * then reports back with jsAddScb, onImageDownloadSuccess, settingDone and setPullToRefresh.
 * Recording depends on call order: startRecord creates mp3Recorder at a count-suffixed path,
 * stopRecord stops it and moves the file to the uwid-only name, and refreshRecordPath later looks
 * for that name.
 */
package cn.telleto.android.digitize.repo.web.js

import android.content.Intent
import android.text.TextUtils
import android.webkit.JavascriptInterface

import androidx.lifecycle.viewModelScope

import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.set.ui.ImageShowActivity
import cn.telleto.android.digitize.module.training.ui.FytxWebViewActivity
import cn.telleto.android.digitize.pojo.InsideImage
import cn.telleto.android.digitize.pojo.WebDetailSettingInfo
import cn.telleto.android.digitize.repo.network.NetworkApi
import cn.telleto.android.digitize.widgets.dialog.DialogVoiceRecoder
import cn.telleto.android.digitize.wys_modern_russian.R

import com.welderex.asr.api.WelderexAppSpeechApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseActivity
import com.welderex.log.api.WelderexLogApi

import welderex.hub.ApiSigner
import welderex.hub.AudioModule
import welderex.hub.AudioRecorder
import welderex.hub.BaseViewModel
import welderex.hub.ClipboardHelper
import welderex.hub.JsonUtils
import welderex.hub.LessonWebLoader
import welderex.hub.DailyFreeQuota
import welderex.hub.PermissionHelper
import welderex.hub.PreferenceHelper
import welderex.hub.SpeechEvaluatorListener
import welderex.hub.SpeechRecognitionListener
import welderex.hub.WordSplitter
import welderex.hub.checkPurchase
import welderex.hub.findWordAny
import welderex.hub.playFromPath
import welderex.hub.playWordPronunciations

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * viewModel and context may both be null. Every use of viewModel goes through a safe call, so
 * purchase checks, playback and preference writes are skipped, not failed, when it is absent.
 */
class FytxJsInterface(val viewModel: LessonWebLoader?, context: BaseActivity?) : BaseJsInterface(context) {
    companion object {
        /**
         * Log tag computed on first use and passed to every WelderexLogApi call in this class.
         */
        private val TAG by lazy { "WordPageV5JsInterface" }
        /**
         * Default JSON field names under which the page sends the names of its callback functions.
         * playSound reads all four, and getItem reads the success one.
         */
        private const val CALLBACK_START = "startCallback"
        private const val CALLBACK_END = "endCallback"
        private const val CALLBACK_SUCCESS = "successCallback"
        private const val CALLBACK_FAILED = "failedCallback"
        /**
         * Relative page paths and directory prefixes exposed as constants for other classes; none
         * of them is referenced inside this class.
         */
        const val DDBD_HTML = "lanmu/ddbd/word.html"
        const val DDBD_FULU_HTML = "lanmu/ddbd/fulu.html"
        const val DAPEI_HTML = "lanmu/dp/word.html"
        const val YFJJ_HTML = "lanmu/yfjj/word.html"
        const val YFJJ_FULU_HTML = "lanmu/yfjj/fulu.html"
        const val BIANXI_HTML = "lanmu/bx/word.html"
        const val IMAGE_HTML = "tujie/tujie2.html"
        const val WORD_STROKE_HTML = "bishun/html/bishun.html"
        const val WORD_STROKE_STEP_HTML = "bishun/html/bishunStep.html"
        const val WORD_STROKE_FULLSCREEN_HTML = "bishun/html/bishunBig.html"
        const val WORD_STROKE_SHARE_HTML = "bishun/html/bishunShare.html"
        const val WORD_BIANXI_HTML = "bianxi/html/bianxi.html"
        const val INDEX_MODULE_WORD_PATH = "dictpage/"
        const val INDEX_MODULE_CHAJU = "chaju/"
        const val INDEX_MODULE_BISHUN_PATH = "dictpage/bishun/"
        const val INDEX_MODULE_BIANXI_PATH = "dictpage/bianxi/"
        const val INDEX_MODULE_FULU = "fulu/"
        const val INDEX_MODULE_TONGJI = "statistic/"
        const val RESOURCE_FAVICON_ICON = "favicon.ico"
        const val BIANXI_ENGLISH_HTML = "bianxi/bianxi.html"
        const val CHAJU_HTML = "chaju/chaju.html"
        const val LANMU_HTML_PREFIX = "lanmu"
        const val FULU_HTML = "fulu/html/index.html"
        /**
         * Regular expression for numbered appendix pages: one or more digits, so
         * "fulu/html/page12.html" matches and "fulu/html/page.html" does not.
         */
        const val FULU_HTML_REX = "fulu/html/page[0-9]+.html"
        /**
         * Format with three placeholders: base prefix, page number and aim. For example,
         * format("base/", "3", "x") gives "base/fulu/html/page3.html?aim=x".
         */
        const val FULU_HTML_SUFFIX = "%sfulu/html/page%s.html?aim=%s"
        //统计
        const val STATISTIC_HTML = "statistic.html"
        const val TONGJI_HTML = "statistic/statistic.html"
    }

    /**
     * Set by the host. unitType is part of the preference file name used by refreshStudyStatus,
     * getItem and setItem, and unitId and lessonId build keys inside that file; openLesson needs
     * unitId to be non-null.
     */
    var unitId: String? = null
    var lessonId: String? = null
    var unitType: String? = null
    private val callbackStartKey = CALLBACK_START
    private val callbackEndKey = CALLBACK_END
    private val callbackSuccessKey = CALLBACK_SUCCESS
    private val callbackFailedKey = CALLBACK_FAILED
    var onWebViewListener: OnWebViewListener? = null
    var soundPlayProxy: ((String, String) -> Boolean)? = null
    /**
     * Exposed as a plain Java field. startRecord releases the old recorder and replaces it,
     * stopRecord stops it, and destroy releases it.
     */
    @JvmField
    var mp3Recorder: AudioRecorder? = null
    /**
     * Dialog shown while beginEvaluating's speech evaluation runs; it is created at speech start
     * and dismissed and cleared when a result arrives.
     */
    private var voiceRecoderDialog: DialogVoiceRecoder? = null
    /**
     * Appended between uwid and ".mp3" in the recording file name. For uwid "w1" and count 0 the
     * file is "w10.mp3". startRecord and stopRecord only compute the same path if count does not
     * change between the two calls.
     */
    var count = 0
    /**
     * Gives 11 only when unitType equals "wys_hfshyysc" and 1 otherwise, including when unitType
     * is null; it is passed as the last argument to FytxWebViewActivity.Launcher.start.
     */
    val htmlType: Int
        get() = if (unitType == "wys_hfshyysc") 11 else 1

    /**
     * 跟页面交互的事件
     */
    interface OnWebViewListener {
        /**
         * 更新标题
         */
        fun updateTitle(title: String)

        /**
         * 显示webview字典
         */
        fun onWebShowSearchWordDialog(word: String)

        /**
         * Receives the four fields from addScb on the UI thread; any field missing from the page's
         * JSON arrives as "" because optString is used.
         */
        fun onWebAddScb(uwid: String, source: String, keyPath: String, parentUwid: String)

        // 添加说明或备注
        fun onWebiewAddsInstruction(cdata: String)

        // Web重新打包
        fun onWebRePackageWebView()

        // 下载云对话图片
        fun onWebDownLoadPicture(picArray: JSONArray)

        // 增加字体
        fun onWebZoomInFontSize()

        // 降低字体
        fun onWebZoomOutFontSize()
    }

    /**
     * Codes used by requestAudioUrl: "1" when the file is missing or the download fails, "2" when
     * the file is still absent after the download step, and "3" when the purchase check refuses.
     * Nothing is sent when context is null.
     */
    private fun onAudioPlayFailed(errCode: String, type: String, uwid: String, extArgu: JSONObject?, message: String?) {
        val activity = context ?: return
        activity.launch {
            WelderexAppUiApi.showToast(message)
            val obj = JSONObject()
            obj.put("errCode", errCode)
            obj.put("type", type)
            obj.put("message", message)
            obj.put("uwid", uwid)
            // extArgu is echoed back so the page can match the reply to its request; with
            // org.json, putting a null value leaves the key out.
            obj.put("extArgu", extArgu)
            callJsMethod("onRequestAudioUrlFailed", obj)
        }
    }

    private fun onAudioPlaySuccess(type: String, uwid: String, classname: String, extArgu: JSONObject?, path: String) {
        try {
            val obj = JSONObject()
            obj.put("url", "file://$path")
            obj.put("type", type)
            obj.put("uwid", uwid)
            obj.put("classname", classname)
            obj.put("extArgu", extArgu)
            callJsMethod("onRequestAudioUrlSuccess", obj)
        } catch (e: JSONException) {
            WelderexLogApi.exception(TAG, e)
        }
    }


    /**
     * 请求音频url
     */
    @JavascriptInterface
    fun requestAudioUrl(cdata: String?) {
        WelderexLogApi.error(TAG, "requestAudioUrl() params: $cdata")
        // Null or empty input is ignored with no reply to the page.
        if (!cdata.isNullOrEmpty()) {
            try {
                // Malformed JSON is caught at the end of the method and only logged; no failure
                // callback is sent in that case.
                val json = JSONObject(cdata)
                val uwid = json.optString("uwid")
                val lang = json.optString("lang")
                val type = json.optString("type")
                val name = json.optString("name")
                val classname = json.optString("classname")
                val extArgu = json.optJSONObject("extArgu")
                if (context == null) {
                    onAudioPlayFailed("1", type, uwid, extArgu, context?.getString(R.string.sound_requesting_fail))
                    return
                }
                var targetPath: String?
                if (type == "2") {
                    targetPath = AudioModule.store.getAudioPath(uwid)
                    if (!AudioModule.store.exists(targetPath)) {
                        WelderexLogApi.info(TAG, targetPath + " not exist!")
                        onAudioPlayFailed("1", type, uwid, extArgu, context?.getString(R.string.sound_requesting_fail))
                        return
                    }
                    onAudioPlaySuccess(type, uwid, classname, extArgu, targetPath)
                } else {
                    // The cache name is the part of name after the last "/". With no "/",
                    // lastIndexOf gives -1, so the whole name is kept. For example, "en/a/b.mp3"
                    // gives "b.mp3" and the cache name "8012b.mp3".
                    val fileName = name.substring(name.lastIndexOf("/") + 1)
                    // 8012fileName
                    val uidWithLang = "8012" + fileName
                    // The id used for the purchase check and the daily count is uwid followed by
                    // lang when uwid is present, for example "w1" plus "en" gives "w1en".
                    // Otherwise it falls back to the cache name.
                    val uid = if (uwid.isNullOrEmpty()) uidWithLang else uwid + lang
                    // The cached file path depends only on the file name, not on lang, so requests
                    // with the same file name in different languages resolve to the same cached
                    // file.
                    targetPath = AudioModule.store.getDirPath(context, "audio/") + uidWithLang //目标路径
                    if (!AudioModule.store.exists(targetPath)) {
                        WelderexLogApi.info(TAG, "$targetPath not exist!")
                        // A download happens only on a cache miss. An empty or null result from
                        // NetworkApi.downloadFile is treated as a failed download.
                        val url = ApiSigner.urlFactory.buildAudioUrl(lang, name)
                        targetPath = NetworkApi.downloadFile(url, targetPath)
                        if (targetPath.isNullOrEmpty()) {
                            onAudioPlayFailed("1", type, uwid, extArgu, context?.getString(R.string.sound_requesting_fail))
                            return
                        }
                    }
                    WelderexLogApi.info(TAG, "requestAudioUrl $targetPath is exist!")
                    // Checked again after the download branch, so a returned path that does not
                    // point to an existing file fails with code "2" before any purchase check.
                    if (!AudioModule.store.exists(targetPath)) {
                        onAudioPlayFailed("2", type, uwid, extArgu, "")
                        return
                    }
                    // The purchase check runs only once the file is available. With a null
                    // viewModel, canPlay is null, which is not false, so playback is allowed.
                    val canPlay = viewModel?.checkPurchase(context, 104, uid, null)
                    WelderexLogApi.info(TAG, "requestAudioUrl canPlay = $canPlay!")
                    if (canPlay == false) {
                        onAudioPlayFailed("3", type, uwid, extArgu, "")
                        return
                    }
                    // The daily count under id 104 is incremented only on the path that succeeds,
                    // just before the page is told the URL.
                    DailyFreeQuota.incrementDailyCount(104, uid)
                    onAudioPlaySuccess(type, uwid, classname, extArgu, targetPath)
                }
            } catch (e: JSONException) {
                WelderexLogApi.exception(TAG, e)
            }
        }

    }

    /**
     * 开始录音
     */
    @JavascriptInterface
    fun startRecord(data: String) {
        WelderexLogApi.error(TAG, "startRecord() params: $data")
        // Nothing happens when context is null. Recording setup runs only inside the callback
        // given to requestPermissionInActivity for RECORD_AUDIO with request code 1002.
        context?.runOnUiThread {
            PermissionHelper.requester
                .requestPermissionInActivity(context, android.Manifest.permission.RECORD_AUDIO, 1002) {
                    try {
                        val uwid = JsonUtils.getString("uwid", JSONObject(data))
                        webView?.post {
                            val dirPath = AudioModule.store.getDirPath(context, "record/")
                            val filePath = dirPath + uwid + count + ".mp3"
                            // Rejects a uwid such as "../x" whose canonical path would leave the
                            // record directory; no recorder is started and the page gets no reply.
                            if (!isInRecordDir(dirPath, filePath)) {
                                return@post
                            }
                            // The previous recorder is released before it is replaced, so the
                            // field never holds more than one live recorder.
                            mp3Recorder?.release()
                            mp3Recorder = AudioModule.store.getAudioRecorder(filePath)
                            mp3Recorder?.start()
                            // The recognizer is started for "en_us" on the same file path the
                            // recorder writes to; every callback of the listener given here is
                            // empty.
                            WelderexAppSpeechApi.onSpeechRecognizerStart(
                                context as? AppBaseActivity, "en_us",
                                filePath, true, object : SpeechRecognitionListener {
                                    override fun onSpeechVolumeChanged(v: Double) {}
                                    override fun onBeginningOfSpeech() {}
                                    override fun onEndOfSpeech() {}
                                    fun onError() {}
                                    override fun onRecordComplete(p: String) {}
                                }
                            )
                        }
                    } catch (e: Exception) {
                        WelderexLogApi.exception(TAG, e)
                    }
                }
        }
    }


    /**
     * 结束录音
     */
    @JavascriptInterface
    fun stopRecord(data: String) {
        WelderexLogApi.error(TAG, "stopRecord() params: $data")
        try {
            // Stopping comes before the JSON is parsed, so the recorder is stopped even when data
            // is malformed.
            mp3Recorder?.stop()
            val obj = JSONObject(data)
            val uwid = JsonUtils.getString("uwid", obj)
            JsonUtils.getString("invaild", obj)
            // Without a recorder there is nothing to report, and the method returns without
            // calling the page.
            if (mp3Recorder == null) {
                return
            }
            val recordDir = AudioModule.store.getDirPath(context, "record/")
            // The source path carries count and the target does not. For uwid "w1" and count 0,
            // "w10.mp3" is moved to "w1.mp3", the name refreshRecordPath looks for.
            val filePath = recordDir + uwid + count + ".mp3" //音频文件原路径（即录音后存放路径）
            val targetFilePath = recordDir + uwid + ".mp3"
            if (!isInRecordDir(recordDir, filePath) || !isInRecordDir(recordDir, targetFilePath)) {
                return
            }
            val json = HashMap<String, String>()
            json["uwid"] = uwid
            if (!TextUtils.isEmpty(filePath)) {
                json["filePath"] = "file://$filePath"
            }
            // The reply carries the count-suffixed original path; the move to targetFilePath
            // happens only after callJsMethod returns.
            callJsMethod("onStopRecord", json)
            AudioModule.store.move(filePath, targetFilePath)
        } catch (e: Exception) {
            WelderexLogApi.exception(TAG, e)
        }

    }



    /**
     * 播放方法
     */
    @JavascriptInterface
    fun playSound(data: String) {
        WelderexLogApi.error(TAG, "playSound() params: $data")
        try {
            val json = JSONObject(data)
            val uwid = json.optString("uwid")
            json.optString("url")
            // Callback names come from the fields "startCallback", "endCallback", "failedCallback"
            // and "successCallback". A missing field gives "".
            val startCallback = json.optString(callbackStartKey)
            val endCallback = json.optString(callbackEndKey)
            val failedCallback = json.optString(callbackFailedKey)
            val successCallback = json.optString(callbackSuccessKey)
            // The start callback is sent before the purchase check, so the page sees a start even
            // when playback is then refused.
            callJsMethod(startCallback, JSONObject())
            // Playback is allowed unless checkPurchase returns exactly false; a null viewModel
            // also counts as allowed, although playWordPronunciations is then skipped.
            val canPlay = viewModel?.checkPurchase(viewModel.viewModelScope, 104, uwid, null) != false
            if (canPlay) {
                // The end and success callbacks are sent right after playWordPronunciations
                // returns.
                viewModel?.playWordPronunciations(viewModel.viewModelScope, null, uwid, null)
                callJsMethod(endCallback, JSONObject())
                callJsMethod(successCallback, JSONObject())
            } else {
                // On refusal the page gets failedCallback, or endCallback when it gave no failure
                // name, so some closing callback is always sent.
                callJsMethod(
                    if (failedCallback.isNullOrEmpty()) endCallback else failedCallback, JSONObject()
                )
            }
        } catch (e: Exception) {
            WelderexLogApi.exception(TAG, e)
            WelderexLogApi.error(TAG, "${data}is not an json object")
        }
    }



    /**
     * 列表标题刷新
     */
    @JavascriptInterface
    fun refreshTitleBar(data: String) {
        WelderexLogApi.error(TAG, "refreshTitleBar() params: $data")
        // The "title" field of the parsed data is handed unchanged to the host's updateTitle.
        JsonUtils.getString("title",JsonUtils.toObject(data)).let { onWebViewListener?.updateTitle(it)
        }
    }

    /**
     * 显示大图的方法
     */
    @JavascriptInterface
    fun viewBigImg(cdata: String) {
        WelderexLogApi.error(TAG, "viewBigImg() params: $cdata")
        if (TextUtils.isEmpty(cdata)) {
            return
        }
        try {
            val jo = JSONObject(cdata)
            // "name" holds image names. showName chooses the starting image; if nothing matches,
            // the viewer starts at 0, and if several match, the last one wins, so ["a","b","a"]
            // with showName "a" starts at 2.
            val imgs = jo.optJSONArray("name")
            val showName = jo.optString("showName")
            // A missing or empty name array opens nothing and sends no reply.
            if (imgs != null && imgs.length() > 0) {
                val len = imgs.length()
                val images: ArrayList<InsideImage> = ArrayList<InsideImage>()
                var showPosition = 0
                for (i in 0 until len) {
                    val image = InsideImage()
                    val name = imgs.optString(i)
                    if (name == showName) {
                        showPosition = i
                    }
                    // Each image name is turned into a full URL before it goes into the list
                    // passed to ImageShowActivity.
                    image.url = ApiSigner.urlFactory.buildImageUrl(name)
                    images.add(image)
                }
                val intent = Intent(context, ImageShowActivity::class.java)
                intent.putExtra("extra_type", 3)
                intent.putExtra("IMAGE_SCALETYPE", 2)
                intent.putExtra("extra_postion", showPosition)
                intent.putExtra("extra_hide_indicator", true)
                intent.putExtra("extra_images", images)
                context?.startActivity(intent)
            }
        } catch (e: Exception) {
            WelderexLogApi.exception(TAG, e)
        }
    }

    /**
     * 编辑注释或说明
     */
    @JavascriptInterface
    fun viewAddsInstruction(data: String) {
        WelderexLogApi.error(TAG, "viewAddsInstruction() params: $data")
        try {
            val jo = JSONObject(data)
            val showWay = jo.optString("showWay")
            jo.optString("uwid")
            jo.optString("templateName")
            // Only showWay "html" forwards the raw JSON string to the host; any other value is
            // ignored without a reply.
            if (showWay == "html") {
                onWebViewListener?.onWebiewAddsInstruction(data)
            }
        } catch (e: Exception) {
            WelderexLogApi.error(TAG, e.message)
        }
    }

    /**
     * Overload without arguments that only asks the host to repackage the WebView.
     */
    @JavascriptInterface
    fun refreshWebView() {
        WelderexLogApi.error(TAG, "refreshWebView()")
        onWebViewListener?.onWebRePackageWebView()
    }

    /**
     * Overload taking a JSONObject, which is forwarded to the page's "flushLearnState" from the
     * WebView's message queue; a null object is ignored.
     */
    @JavascriptInterface
    fun refreshWebView(obj: JSONObject?) {
        WelderexLogApi.error(TAG, "refreshWebView() params: $obj")
        webView?.post{
            if (obj != null) {
                try {
                    callJsMethod("flushLearnState", obj)
                } catch (e: Exception) {
                    WelderexLogApi.exception(TAG, e)
                }
            }
        }

    }

    @JavascriptInterface
    fun refreshRecordPath(data: String) {
        WelderexLogApi.error(TAG, "refreshRecordPath() params: $data")
        webView?.post {
            try {
                // Looks for uwid plus ".mp3", the name stopRecord moves finished recordings to,
                // and replies only when that file exists.
                val uwid = JsonUtils.getString("uwid", JSONObject(data))
                val dirPath = AudioModule.store.getDirPath(context, "record/")
                val filePath = dirPath + uwid + ".mp3"
                if (!isInRecordDir(dirPath, filePath)) {
                    return@post
                }
                if (File(filePath).exists()) {
                    val result = JSONObject()
                    result.put("uwid", uwid)
                    result.put("filePath", "file://$filePath")
                    callJsMethod("onRefreshRecordPath", result)
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG, e)
            }
        }
    }

    @JavascriptInterface
    fun refreshStudyStatus(data: String) {
        WelderexLogApi.error(TAG, "refreshStudyStatus() params: $data")
        // The write runs on Dispatchers.IO. With unitType "t" and uwid "w1", state goes to file
        // "wys_ehhe_8012_t" under key "key_word_recoder_score_w1"; a null unitType becomes the
        // text "null" in the file name.
        viewModel?.viewModelScope?.launch(Dispatchers.IO) {
            try {
                val obj = JSONObject(data)
                val uwid = JsonUtils.getString("uwid", obj)
                val state = JsonUtils.getString("state", obj)
                PreferenceHelper.put(
                    "wys_ehhe_8012_$unitType",
                    "key_word_recoder_score_%s".format(uwid),
                    state
                )
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG, e)
            }
        }
    }

    @JavascriptInterface
    fun getItem(data: String) {
        WelderexLogApi.error(TAG, "getItem() params: $data")
        // The value read depends on the success callback name. "onLessonFilter" and "onPageID"
        // both read the lessonId key, "getPlayStatus" reads the "<unitId>_*" key, and any other
        // name replies with value "". The reply also carries key unchanged, and without a callback
        // name there is no reply.
        viewModel?.viewModelScope?.launch(Dispatchers.IO) {
            try {
                val obj = JSONObject(data)
                val key = JsonUtils.getString("key", obj)
                val successCallBack = JsonUtils.getString(callbackSuccessKey, obj)
                var state = ""
                if (!TextUtils.isEmpty(successCallBack)) {
                    when (successCallBack) {
                        "onLessonFilter" -> state = PreferenceHelper.getValue(
                            "wys_ehhe_8012_$unitType",
                            "key_word_recoder_score_%s".format(lessonId)
                        )
                        "getPlayStatus" -> state = PreferenceHelper.getValue(
                            "wys_ehhe_8012_$unitType",
                            "key_word_recoder_score_%s".format("${unitId}_*")
                        )
                        "onPageID" -> state = PreferenceHelper.getValue(
                            "wys_ehhe_8012_$unitType",
                            "key_word_recoder_score_%s".format("${lessonId}")
                        )
                    }
                    val result = HashMap<String, String?>()
                    result["value"] = state
                    result["key"] = key
                    callJsMethod(successCallBack, result)
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG, e)
            }
        }
    }

    @JavascriptInterface
    fun setItem(data: String) {
        WelderexLogApi.error(TAG, "setItem() params: $data")
        // runCatching drops any exception here without logging it, so malformed data makes the
        // method do nothing.
        runCatching {
            val obj = JSONObject(data)
            // lessonId is used as is when it already contains unitId, and a null unitId counts as
            // "", which any non-null lessonId contains. Otherwise the key is "unitId_lessonId":
            // unitId "u1" and lessonId "l2" give "u1_l2", and lessonId "u1_l2" stays "u1_l2".
            var key = if (lessonId?.contains(unitId ?: "") == true) lessonId else "${unitId}_${lessonId}"
            var value = JsonUtils.getString("value", obj)
            // For selection "146", values are merged into one JSON object stored under
            // "<unitId>_*", the key getItem reads for "getPlayStatus". Existing {"u1_l1":"a"} plus
            // key "u1_l2" and value "b" becomes {"u1_l1":"a","u1_l2":"b"}.
            if (viewModel?.lastSelection == "146") {
                val state = PreferenceHelper.getValue(
                    "wys_ehhe_8012_$unitType",
                    "key_word_recoder_score_%s".format("${unitId}_*")
                )
                value = (if (state.isEmpty()) JSONObject() else JSONObject(state)).apply {
                    put(key, value)
                }.toString()
                key = "${unitId}_*"
            }
            viewModel?.viewModelScope?.launch(Dispatchers.IO) {
                // Nothing is stored while the view model has no lastSelection.
                if (viewModel?.lastSelection != null) {
                    PreferenceHelper.put(
                        "wys_ehhe_8012_$unitType",
                        "key_word_recoder_score_%s".format(key),
                        value
                    )
                }
            }
        }
    }

    @JavascriptInterface
    fun listenVoice(data: String) {
        WelderexLogApi.error(TAG, "listenVoice() params: $data")
        try {
            val jo = JSONObject(data)
            jo.optString("name")
            jo.optString("uwid")
        } catch (e: Exception) {
            WelderexLogApi.error(TAG, e.message)
        }
    }



    /**
     * 翻译选中文本
     */
    @JavascriptInterface
    override fun popupDict(cdata: String?) {
        WelderexLogApi.error(TAG, "popupDict() params: $cdata")
        try {
            // Null or malformed cdata ends in the catch, which only logs the message.
            val json = JSONObject(cdata)
            val action = json.optString("action")
            when (action) {
                "query" -> {
                    val word = json.optString("query")
                    onWebViewListener?.onWebShowSearchWordDialog(word)
                }
                "highLight" -> {
                    val prev = json.optString("prevText") ?: ""
                    val next = json.optString("nextText") ?: ""

                    // The cursor sits at the boundary between prevText and nextText. When nextText
                    // is empty it steps back onto the last character: prev "hello" and next ""
                    // give 4, and prev "he" and next "llo" give 2.
                    var cursorPos = prev.length
                    if (TextUtils.isEmpty(next)) {
                        cursorPos -= 1
                    }

                    val content = "$prev$next"
                    // The shared splitter is set to the WordSplitter object on first use, so later
                    // calls reuse it.
                    if (WordSplitter.sharedInstance == null) {
                        WordSplitter.sharedInstance = WordSplitter
                    }

                    WordSplitter.sharedInstance?.splitWordAt(content, cursorPos)?.also {
                        // When no word is found at the cursor, the page is told to close the
                        // dictionary, with empty texts.
                        if (it.word.isNullOrEmpty()) {
                            callJsMethod("popupDictCallback", JSONObject(
                                        "{\"action\":\"closeDict\",\"prevText\":\"\",\"nextText\":\"\"}"
                                )
                            )
                            return@also
                        }

                        val highlightJson = JSONObject()
                        // The reply splits the found word around the cursor. If splitWordAt gives
                        // start 4 and end 9 for "say hello" with cursor 6, prevText is "he" and
                        // nextText is "llo"; a side lying wholly beyond the cursor becomes "".
                        highlightJson.put("prevText", if (it.start > cursorPos) "" else
                            content.substring(it.start, cursorPos)
                        )
                        highlightJson.put("nextText", if (it.end < cursorPos) "" else
                            content.substring(cursorPos, it.end)
                        )
                        highlightJson.put("action", "highLight")
                        callJsMethod("popupDictCallback", highlightJson)
                    }
                }
            }
        } catch (e: Exception) {
            WelderexLogApi.error(TAG, e.message)
        }
    }


    @JavascriptInterface
    fun enterConversation(data: String) {
        WelderexLogApi.error(TAG, "enterConversation() params: $data")
        // Both unitId and unitType are required. Without either, no page is opened.
        val uid = unitId ?: return
        val tp = unitType ?: return

        val uwid = JsonUtils.getString("auto_uwid", JsonUtils.toObject(data))
        val title = if (viewModel != null) {
            runCatching {
                try {
                    // The position of uwid in the structure's sub_uwid list picks the title from
                    // the "practicename" array: with sub_uwid [a, b, c] and uwid b, it takes
                    // practicename[1]. A missing structure gives index 0, and a uwid not in the
                    // list gives -1, which throws, so the title becomes "".
                    val entity = viewModel?.findDescriptionEntity(uid, tp)
                    val structGr = viewModel?.findStructureEntity(uid, tp)
                    val location = structGr?.sub_uwid?.indexOf(uwid) ?: 0
                    val nameList = JsonUtils.toList(JsonUtils.getArray("practicename", entity?.specialObject))
                    nameList[location] as String
                } catch (e: Exception) {
                    WelderexLogApi.error(BaseViewModel.LogTag.tag, "getUnitTitle()出错")
                    ""
                }
            }.getOrDefault("")
        } else {
            ""
        }
        // The conversation page opens with the WebView's context, passing the unit, the chosen
        // uwid, the title, the current lastSelection and htmlType.
        webView?.context?.let { context ->
            FytxWebViewActivity.Launcher.start(
                context,
                uid,
                uwid,
                "",
                title,
                viewModel?.lastSelection,
                htmlType
            )
        }
    }


    @JavascriptInterface
    fun openLesson(cdata: String?) {
        WelderexLogApi.error(TAG, "openLesson() params: $cdata")
        // unitId must be set before the page calls this method; the !! below throws otherwise, and
        // nothing catches that.
        val jsonObject = JsonUtils.toObject(cdata)
        val lesson_key = JsonUtils.getString("lesson_key", jsonObject)
        val lesson_name =JsonUtils.getString("lesson_name", jsonObject)
        webView?.context?.let { context ->
            FytxWebViewActivity.Launcher.start(
                context,
                unitId!!,
                lesson_key,
                "",
                lesson_name,
                viewModel?.lastSelection,
                htmlType
            )
        }
    }

    /**
     * 收藏：页面的收藏按钮
     */
    @JavascriptInterface
    fun addScb(cdata: String?) {
        WelderexLogApi.error(TAG, "addScb() params: $cdata")
        try {
            val json = JSONObject(cdata)
            // cdata is parsed on the calling thread. The fields are read and passed to the host on
            // the UI thread, and a parse failure is only logged.
            context?.runOnUiThread {
                onWebViewListener?.onWebAddScb(json.optString("uwid"), json.optString("source"), json.optString("keyPath"), json.optString("parentUwid"))
            }
        } catch (e: Exception) {
            WelderexLogApi.exception(TAG, e)
        }
    }

    /**
     * Called by the host to report favourite state back to the page, as "in_scb" "1" for
     * favourited and "0" otherwise.
     */
    fun jsAddScb(uwid: String?, isOnScb: Boolean) {
        WelderexLogApi.error(TAG, "jsAddScb")
        try {
            val obj = JSONObject()
            obj.put("uwid", uwid)
            obj.put("in_scb", if (isOnScb) "1" else "0")
            callJsMethod("onScbSuccess", obj)
        } catch (e: Exception) {
            WelderexLogApi.exception(TAG, e)
        }
    }

    //根据提供图片数量  请介质返回图片地址, 本地化图片资源
    @JavascriptInterface
    fun requestImgPath(data: String) {
        WelderexLogApi.error(TAG, "requestImgPath() params: $data")
        val jsonObject = JSONObject(data)
        // The "data" array is handed to the host as is; optJSONArray gives null when the field is
        // missing or is not an array.
        val pictures = jsonObject.optJSONArray("data")
        onWebViewListener?.onWebDownLoadPicture(pictures)

    }
    fun onImageDownloadSuccess(name: String, path: String) {
        try {
            val obj = JSONObject()
            obj.put("name", name)
            obj.put("path", "file://$path")
            callJsMethod("onRequestImgPathSuccess", obj)
        } catch (e: Exception) {
            WelderexLogApi.error(TAG, "loadImageSuccessCallBackFile")
        }
    }
    /**
     * 设置css样式成功后的通知
     */
    fun settingDone(config: WebDetailSettingInfo) {
        // Sends font size and style as their string forms and the Chinese-display flag as "1" or
        // "0" to the page's "settingDone".
        try {
            val obj = JSONObject()
            obj.put("fontSize", config.fontSize.toString() + "")
            obj.put("simpleColor", config.style.toString() + "")
            obj.put("showCh", if (config.isShowChinese) "1" else "0")
            callJsMethod("settingDone", obj)
        } catch (e: Exception) {
            WelderexLogApi.error(TAG, e.message)
        }
    }



    @JavascriptInterface
    fun beginEvaluating(cdata: String?) {
        WelderexLogApi.error(TAG, "beginEvaluating cdata: $cdata")
        if (cdata.isNullOrEmpty()) {
            return
        }
        try {
            val data = JSONObject(cdata)
            val uwid = data.optString("uwid")
            data.optString("key")
            val successCallback = data.optString("successCallback")
            // Both uwid and successCallback are required; without either, no evaluation starts and
            // no reply is sent.
            if (uwid.isNullOrEmpty() || successCallback.isNullOrEmpty()) {
                return
            }
            val activity = context ?: return
            activity.launch {
                PermissionHelper.requester.requestPermissionInActivity(
                    context,
                    android.Manifest.permission.RECORD_AUDIO,
                    1002
                ) {
                    // If no word is found for uwid, no evaluation starts and the page gets no
                    // reply.
                    val word = viewModel?.findWordAny(uwid)

                    // The evaluation recording is written to the same getAudioPath(uwid) file that
                    // requestAudioUrl serves for type "2", so a finished evaluation can later be
                    // played that way.
                    val mp3Path: String = AudioModule.store.getAudioPath(uwid)
                    val ga = AudioModule.store
                    word?.let {
                        WelderexAppSpeechApi.onSpeechEvaluatorStart(
                            context as? AppBaseActivity,
                            "en_us",
                            it.key ?: "",
                            null,
                            mp3Path,
                            object : SpeechEvaluatorListener {
                                // The volume dialog appears when speech begins. Pressing stop or
                                // dismissing it ends the evaluation through onSpeechEvaluatorEnd.
                                override fun onBeginningOfSpeech() {
                                    voiceRecoderDialog = ClipboardHelper.showVoiceRecorder(context)
                                    voiceRecoderDialog!!.onStopListener = { WelderexAppSpeechApi.onSpeechEvaluatorEnd() }
                                    voiceRecoderDialog!!.onDismissListener = { WelderexAppSpeechApi.onSpeechEvaluatorEnd() }
                                }

                                override fun onEndOfSpeech() {}
                                override fun onSpeechVolumeChanged(volume: Double) {
                                    if (volume >= 0) {
                                        voiceRecoderDialog?.updateVolume(volume)
                                    }
                                }

                                override fun onSpeechRecognizerResult(
                                    result: String?, conf: Int?
                                ) {
                                    // The score is stored in file "wys_ehhe_8012", without the
                                    // unitType suffix that refreshStudyStatus uses, under key
                                    // "key_word_recoder_score_<uwid>". A null conf is stored as
                                    // the text "null".
                                    PreferenceHelper.put(
                                        "wys_ehhe_8012",
                                        String.format("key_word_recoder_score_%s", uwid),
                                        "$conf"
                                    )
                                    val jsonO = JSONObject()
                                    jsonO.put("score", conf)
                                    jsonO.put("uwid", uwid)
                                    callJsMethod(successCallback, jsonO)
                                    // The dialog is dismissed and the field cleared only after the
                                    // score has been sent to the page.
                                    voiceRecoderDialog?.dismiss()
                                    voiceRecoderDialog = null

                                }

                                override fun onSpeechPartialResults(
                                    result: String?,
                                    conf: Int?
                                ) {
                                }
                                override fun onError(errCode: Int) {
                                    // The partial recording is deleted on error, so a later type
                                    // "2" request for this uwid finds no file; the error text from
                                    // the speech API is shown as a toast.
                                    ga.delete(mp3Path)
                                    voiceRecoderDialog?.dismiss()
                                    WelderexAppUiApi.showToast(WelderexAppSpeechApi.getSpeechErrorMessage(errCode))
                                }
                            })

                    }
                }

            }
        } catch (e: JSONException) {
            WelderexLogApi.exception(TAG, e)
        }

    }

    /**
     * Delegates to the WebView's release.
     */
    override fun release() {
        webView?.release()
    }

    private fun isInRecordDir(dirPath: String?, filePath: String): Boolean {
        // Canonical paths resolve ".." segments before comparing, and a null directory is read as
        // "". For example, base "/a/record" and file "/a/record/../x.mp3" give "/a/x.mp3", which
        // is outside.
        val base = File(dirPath.orEmpty()).canonicalPath
        val target = File(filePath).canonicalPath
        // Requiring the separator after the base means "/a/rec" does not accept "/a/record/x.mp3",
        // and the directory itself does not count as inside.
        return target.startsWith(base + File.separator)
    }

    fun destroy() {
        // Releases the recorder but leaves the reference in place.
        mp3Recorder?.release()
    }


    interface OnWebViewScrollVerticalEnableListener {
        fun canVerticalScroll(b: Boolean)
    }

    interface OnFullTextSearchShowListener {
        fun onFullTextSearchShow(b: Boolean)
    }

    interface OnWebDialogShowListener {
        fun onWebDialogShow(isShow: Boolean)
        fun onWebScrollX(isShow: Boolean)
    }

    interface OnWebThemeUpdateListener {
        fun onThemeUpdate()
    }

    //根据enable 设置刷新控件上拉加载
    fun setPullToRefresh(enable: Boolean) {
        // Inverted mapping: enable true sends lock 0 and enable false sends lock 1 to the page's
        // "setPullToRefresh".
        val state = if (enable) 0 else 1
        try {
            val obj = JSONObject()
            obj.put("lock", state)
            callJsMethod("setPullToRefresh", obj)
        } catch (e: Exception) {
            WelderexLogApi.error(TAG, e.message)
        }
    }


}
