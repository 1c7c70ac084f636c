/*
 * Bridges a WebView word page and the native app: page scripts call the JavascriptInterface
 * methods with JSON strings, and each method parses its payload, acts through the view model,
 * AudioStore, dialogs or the host listener, then answers by calling back a script function through
 * callJsMethod. The script function names usually arrive in the payload itself (start, end,
 * success and failed keys), so the page decides which of its functions receive each result. A few
 * public methods run the other way and push native state into the page on the host's initiative.
 * Requests meant for the host are dropped silently until onWebViewListener is assigned. Apart from
 * requestImgPath, the methods that parse JSON catch the failure and only log it.
 */
package cn.telleto.android.digitize.repo.web.js

import android.Manifest
import android.content.Intent
import android.text.TextUtils
import android.webkit.JavascriptInterface
import androidx.lifecycle.viewModelScope
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.set.ui.ImageShowActivity
import cn.telleto.android.digitize.pojo.InsideImage
import cn.telleto.android.digitize.pojo.WebDetailSettingInfo
import cn.telleto.android.digitize.pojo.WebviewCallBack
import cn.telleto.android.digitize.repo.network.NetworkApi
import cn.telleto.android.digitize.widgets.dialog.DialogVoiceRecoder
import cn.telleto.android.digitize.widgets.dialog.DialogWordShowForChn
import cn.telleto.android.digitize.wys_modern_russian.R
import com.google.gson.reflect.TypeToken
import com.welderex.asr.api.WelderexAppSpeechApi
import com.welderex.framework.api.WelderexAppLexiconApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseActivity
import com.welderex.log.api.WelderexLogApi
import welderex.hub.AppContainer
import welderex.hub.AppUrls
import welderex.hub.AudioCallback
import welderex.hub.AudioStore
import welderex.hub.DailyFreeQuota
import welderex.hub.DetailWebViewModel
import welderex.hub.DialogHelper2
import welderex.hub.DictTextProcessor
import welderex.hub.EventLogger
import welderex.hub.JsonHelper
import welderex.hub.LogHelper
import welderex.hub.PermissionHelper
import welderex.hub.SpeechRecognizerListener
import welderex.hub.StringChars
import welderex.hub.StringSplitter
import welderex.hub.WordSpan
import welderex.hub.WordSplitter
import welderex.hub.checkPurchase
import welderex.hub.findWordAny
import welderex.hub.playFromPath
import welderex.hub.playWordPronunciations
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.io.File
import java.io.IOException
import java.io.Serializable

/**
 * Both constructor arguments may be null; viewModel-dependent steps are skipped through safe
 * calls, and the purchase checks then allow the request instead of blocking it.
 */
class WordPageV5JsInterface(
    val viewModel: DetailWebViewModel?,
    context: BaseActivity?
) : BaseJsInterface(context) {

    /**
     * Host-side receiver for the requests the page cannot handle itself (searches, settings panel,
     * picture downloads, rebuilding the WebView); every forward uses ?. so nothing happens while
     * it is unset.
     */
    var onWebViewListener: OnWebViewListener? = null

    var soundPlayProxy : ((String, String) -> Boolean)? = null
    /**
     * Shared by the speech listener callbacks of the latest beginEvaluating call; it is created
     * when speech begins and cleared after a result arrives.
     */
    private var voiceRecoderDialog: DialogVoiceRecoder? = null

    /**
     * Hold the callback names of the most recent ajaxSearch request; each new request overwrites
     * both.
     */
    private var ajaxSuccessCallback: String? = null
    private var ajaxFailedCallback: String? = null

    /**
     * Plays a word's audio either from a path or by pronunciation lookup, reporting progress
     * through script callbacks named in the payload.
     */
    @JavascriptInterface
    fun playSound(data: String) {
        WelderexLogApi.uLog("$TAG req method=playSound() params: $data")
        try {
            val dataObject = JSONObject(data)
            val uwid = dataObject.optString("uwid")
            val classname = dataObject.optString("scode")

            // optString returns an empty string, not null, for a missing key, so an empty scode
            // falls back to the url value. An empty finalUrl selects the
            // pronunciation branch below.
            val finalUrl = classname.ifEmpty { dataObject.optString("url") }

            // Example: a payload with only startCallback and endCallback still reports failures,
            // because failedCallback then falls back to the endCallback name.
            val startCallback = dataObject.optString(CALLBACK_START)
            val endCallBack = dataObject.optString(CALLBACK_END)
            var failedCallback = dataObject.optString(CALLBACK_FAILED)
            val cbSuccess = dataObject.optString(CALLBACK_SUCCESS)
            if (failedCallback.isNullOrEmpty()) {
                failedCallback = endCallBack
            }
            // The start callback goes out before the purchase check, so a blocked request shows
            // the page a start followed by the failed (or end) callback.
            callJsMethod(startCallback, JSONObject())

            // With no view model the result defaults to true, so playback is allowed.
            val canPlay = viewModel?.checkPurchase(viewModel.viewModelScope,104,uwid,null) ?:true
            if(!canPlay){
                callJsMethod(failedCallback,JSONObject())
                return
            }

            // A non-empty pinyin value takes priority; symbol is read only when pinyin is empty.
            val type = JsonHelper.optString("pinyin", dataObject)
            val symbol = if (TextUtils.isEmpty(type)) JsonHelper.optString("symbol", dataObject) else type
            // A non-empty scode or url plays that path; stop, end and error all report the same
            // end callback, while prepare, start and pause send nothing.
            if (!finalUrl.isNullOrEmpty()) {
                viewModel?.playFromPath(context,object : AudioCallback {
                    override fun onAudioPrepare() {
                    }

                    override fun onAudioStart() {
                    }

                    override fun onAudioPause() {
                    }

                    override fun onAudioStop() {
                        callJsMethod(endCallBack,JSONObject())
                    }

                    override fun onAudioEnd() {
                        callJsMethod(endCallBack,JSONObject())
                    }

                    override fun onAudioError() {
                        callJsMethod(endCallBack,JSONObject())
                    }

                }, finalUrl)
            } else {
                // In this branch the end and success callbacks are sent right after
                // playWordPronunciations is called, so they do not wait for any audio to finish.
                val symbolType = symbol
                viewModel?.playWordPronunciations(viewModel.viewModelScope,null,uwid,symbolType)
                callJsMethod(endCallBack,JSONObject())
                callJsMethod(cbSuccess, JSONObject())
            }
        } catch (e: Exception) {
            WelderexLogApi.exception(TAG, e)
            WelderexLogApi.error(TAG, "${data}is not an json object")
        }
    }

    /**
     * Starts a pronunciation evaluation for the word identified by uwid and reports the score to
     * the page's successCallback.
     */
    @JavascriptInterface
    fun beginEvaluating(cdata: String?) {
        LogHelper.log("beginEvaluating cdata: ", cdata, WelderexLogApi, TAG)
        if (!cdata.isNullOrEmpty()) {
            try {
                val callbackJson = JSONObject(cdata!!)
                val uwid = callbackJson.optString("uwid")
                callbackJson.optString("key")
                val successCallback = callbackJson.optString("successCallback")

                // A missing uwid, a missing successCallback or no activity ends the request with
                // no callback to the page.
                if (uwid.isNullOrEmpty() || successCallback.isNullOrEmpty() || context == null)
                    return

                // The microphone permission is requested first; the word lookup and recording
                // start only inside the block passed to requestPermissionInActivity.
                context?.launch {
                    PermissionHelper.requestPermissionInActivity(
                        context,
                        Manifest.permission.RECORD_AUDIO,
                        1002
                    ) {
                        val word = viewModel?.findWordAny(uwid)
                        // The recording for this word is kept at a path derived from uwid, which
                        // is also the file deleted when evaluation fails.
                        val localPath = AudioStore.resolvePath(uwid)

                        // An unknown uwid ends here without starting the evaluator or answering
                        // the page.
                        if (word != null) {
                            val speechApi = WelderexAppSpeechApi
                            speechApi.onSpeechEvaluatorStart(context as? AppBaseActivity,"en_us", word.key?:"", null, localPath,object : SpeechRecognizerListener {
                                override fun onBeginningOfSpeech() {
                                    // 开始录音
                                    voiceRecoderDialog = DialogHelper2.showVoiceRecorder(context)

                                    // Both closing the recorder and dismissing the dialog end the
                                    // evaluator, so the user can stop an evaluation from the
                                    // dialog.
                                    voiceRecoderDialog!!.onRecoderClose = {
                                        WelderexAppSpeechApi.onSpeechEvaluatorEnd()
                                    }

                                    voiceRecoderDialog!!.onDismissListener ={
                                        WelderexAppSpeechApi.onSpeechEvaluatorEnd()
                                    }
                                }

                                override fun onEndOfSpeech() {
                                }

                                // Failure removes the partial recording, closes the dialog and
                                // shows the error text for the code, but sends nothing back to the
                                // page.
                                override fun onError(errorCode: Int) {
                                    // 关闭录音

                                    AudioStore.delete(localPath)
                                    voiceRecoderDialog?.dismiss()
                                    WelderexAppUiApi.showToast(speechApi.getSpeechErrorMessage(errorCode))
                                }

                                override fun onSpeechPartialResults(
                                    partialResult: String?,
                                    score: Int?
                                ) {
                                }

                                override fun onSpeechRecognizerResult(
                                    result: String?,
                                    score: Int?
                                ) {

                                    // The score is logged as an event before the page callback
                                    // receives a JSON object holding score and uwid.
                                    EventLogger.logEvent("wys_ehhe_8012", String.format("key_word_recoder_score_%s",uwid),"$score")
                                    val json = JSONObject()
                                    json.put("score", score)
                                    json.put("uwid", uwid)
                                    callJsMethod(successCallback, json)
                                    voiceRecoderDialog?.dismiss()
                                    // Clearing the field lets the next evaluation create a fresh
                                    // dialog.
                                    voiceRecoderDialog = null
                                }

                                override fun onSpeechVolumeChanged(volume: Double) {
                                    // Negative volume readings are ignored, so the dialog meter
                                    // only receives values of zero or more.
                                    if (volume >= 0) {
                                        voiceRecoderDialog?.updateVolume(volume)
                                    }
                                }
                            })
                        }
                    }
                }

            } catch (e: JSONException) {
                WelderexLogApi.exception(TAG, e)
            }
        }
    }

    /**
     * Runs on the UI thread because the host listener is expected to update views; the callback
     * names are kept in fields while the search text and template name go to the listener.
     */
    @JavascriptInterface
    fun ajaxSearch(data: String) {
        WelderexLogApi.info(TAG, "ajaxSearch")
        WelderexLogApi.uLog("$TAG req method=ajaxSearch() params: $data")
        context?.runOnUiThread {
            try {
                val dataObject = JSONObject(data)
                val text = JsonHelper.optString("text",dataObject)
                val tplName = JsonHelper.optString("tplName",dataObject)
                ajaxSuccessCallback = JsonHelper.optString(CALLBACK_SUCCESS,dataObject)
                ajaxFailedCallback = JsonHelper.optString(CALLBACK_FAILED,dataObject)

                onWebViewListener?.onWebAjaxSearch(text, tplName, false)
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG, e)
            }
        }
    }

    /**
     * Opens a full-screen image viewer for the listed image names, starting at the one named
     * showName.
     */
    @JavascriptInterface
    fun viewBigImg(cdata: String) {
        WelderexLogApi.error(TAG, "viewBigImg: $cdata")
        if (TextUtils.isEmpty(cdata)) return
        try {
            val dataObject = JSONObject(cdata)
            val imgNames = dataObject.optJSONArray("name")
            val currentImg = dataObject.optString("showName")
            // A missing or empty name array opens nothing.
            if (imgNames != null && imgNames.length() > 0) {
                val images: MutableList<InsideImage> = ArrayList()
                var index = 0
                for (i in 0 until imgNames.length()) {
                    val img = InsideImage()
                    val imgName = imgNames.optString(i)
                    // Example: name ["a","b","a"] with showName "a" starts at index 2, since a
                    // later match overwrites an earlier one; with no match the viewer starts at
                    // index 0.
                    if (imgName == currentImg) index = i
                    img.url = AppUrls.UrlFactory.buildImageUrl(imgName)
                    images.add(img)
                }
                // The extras are read by ImageShowActivity; the list is passed as Serializable, so
                // InsideImage values travel with the intent.
                val intent = Intent(context, ImageShowActivity::class.java).apply {
                    putExtra("extra_type", 3)
                    putExtra("IMAGE_SCALETYPE", 2)
                    putExtra("extra_postion", index)
                    putExtra("extra_hide_indicator", true)
                    putExtra("extra_images", images as Serializable)
                }
                context?.startActivity(intent)
            }
        } catch (e: Exception) {
            WelderexLogApi.exception(TAG, e)
        }
    }

    @JavascriptInterface
    fun listenVoice(data: String) {
        WelderexLogApi.uLog("$TAG req method=listenVoice() params: $data")
        try {
            val params = JSONObject(data)
            params.optString("name")
            params.optString("uwid")
        } catch (e: Exception) {
            WelderexLogApi.error(TAG, e.message)
        }
    }

    /**
     * Overload taking an object: posts to the WebView so the page's update function is called with
     * the object; a null object sends nothing.
     */
    @JavascriptInterface
    fun refreshWebView(obj: JSONObject?) {
        WelderexLogApi.error(TAG,"update")
        WelderexLogApi.uLog("$TAG req method=refreshWebView() params: $obj")
        webView!!.post {
            if (obj != null) {
                try {
                    callJsMethod("update", obj)
                } catch (e: Exception) {
                    WelderexLogApi.exception(TAG, e)
                }
            }
        }
    }

    /**
     * Overload without arguments: asks the host to rebuild the WebView instead of calling into the
     * page.
     */
    @JavascriptInterface
    fun refreshWebView() {
        WelderexLogApi.uLog("$TAG req method=refreshWebView() params: ")
        onWebViewListener?.onWebRePackageWebView()
    }

    /**
     * Handles dictionary lookups from the page: "query" opens a search dialog for English text,
     * "highLight" either shows a dictionary dialog for non-English text or works out the word
     * around the selected character and sends its bounds back.
     */
    @JavascriptInterface
    override fun popupDict(data: String?) {
        LogHelper.log("popupDict data: ", data, WelderexLogApi, TAG)
        try {
            val `object` = JSONObject(data!!)
            when (`object`.optString("action")) {
                "query" -> {
                    val queryWord = `object`.optString("query")
                    // A query without any English letter falls out of the when and gets no
                    // response.
                    if(DictTextProcessor.containsEnglishLetter(queryWord)){
                        onWebViewListener?.onWebShowSearchWordDialog(queryWord)
                        return
                    }
                }
                "highLight" -> {
                    val prevText = `object`.optString("prevText") ?: ""
                    val nextText = `object`.optString("nextText") ?: ""
                    // The selection sits at the boundary between prevText and nextText; when
                    // nextText is empty it moves back one place onto the last character of
                    // prevText. Example: prevText "ab", nextText "cd" gives index 2 in "abcd";
                    // prevText "abc" with empty nextText also gives 2.
                    var selectedCharIndex = prevText.length
                    if (TextUtils.isEmpty(nextText)) selectedCharIndex--
                    val text = prevText + nextText
                    val selectedText = if (nextText.isNotEmpty()) StringChars.firstChar(nextText) else StringChars.lastChar(prevText)

                    // Text without any English letter is looked up in the bundled dictionary with
                    // both halves of the context, and this branch always returns, whether or not a
                    // translation was found.
                    if(!DictTextProcessor.containsEnglishLetter("$prevText$nextText")){
                        val pattern =
                            WelderexAppLexiconApi.getADict("wys_ehhe_8012.dict")
                                ?.readWord(prevText, nextText)
                        pattern?.let { translation ->
                            val segs = StringSplitter.split(translation, arrayOf("\t"))
                            val words = mutableListOf<String>()
                            words.addAll(segs)

                            val wordShowDialog = DialogHelper2.showWordShowForChn(context,words,selectedText.toString())
                            wordShowDialog?.queryListener = object : DialogWordShowForChn.QueryListener {
                                override fun onQuery(query: String) {
                                    // A query from the dialog reports back with false and the
                                    // query text, while dismissing the dialog reports true with no
                                    // query.
                                    popupDictCallback(false,query)
                                }
                            }

                            wordShowDialog?.onDismissListener = {
                                popupDictCallback(true)
                            }
                        }
                        return
                    }

                    var wordSpan : WordSpan? = null
                    // The shared splitter is filled in lazily with the WordSplitter object itself
                    // before splitWordAt is called.
                    if(WordSplitter.sharedInstance == null) {
                        WordSplitter.sharedInstance =  WordSplitter
                    }
                    WordSplitter.sharedInstance?.apply {
                        wordSpan = splitWordAt(text, selectedCharIndex)
                    }

                    wordSpan?.apply {
                        val word = wordSpan!!.word
                        // If no word surrounds the selection the page is told to close the
                        // dictionary with empty prevText and nextText.
                        if(word.isNullOrEmpty()){
                            callJsMethod("popupDictCallback", JSONObject("{\"action\":\"closeDict\",\"prevText\":\"\",\"nextText\":\"\"}"))
                            return
                        }
                        try {
                            val json = JSONObject()
                            // The reply splits the found word at the selected index. Example: text
                            // "abcd", index 2, span 0 to 3 gives prevText "ab" and nextText "c"; a
                            // start after the index or an end before it yields an empty half
                            // instead.
                            if (wordSpan!!.start <= selectedCharIndex) {
                                json.put("prevText", text.substring(wordSpan!!.start, selectedCharIndex))
                            } else {
                                json.put("prevText", "")
                            }
                            if (wordSpan!!.end >= selectedCharIndex) {
                                json.put("nextText", text.substring(selectedCharIndex, wordSpan!!.end))
                            } else {
                                json.put("nextText", "")
                            }
                            json.put("action", "highLight")
                            callJsMethod("popupDictCallback", json)
                        }catch (e: Exception){
                            logPopupError(e)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            WelderexLogApi.error(TAG, e.message)
        }
    }

    /**
     * Logs a failure from building the highlight reply; a failure inside logging is caught once
     * more so it cannot escape popupDict.
     */
    private fun logPopupError(e: Exception) {
        try{
            WelderexLogApi.error(TAG, e.message)
        }catch (loggingError: Exception){
            WelderexLogApi.error(TAG, loggingError.message)
        }
    }

    /**
     * Forwards the raw payload to the host only when showWay is "html"; other values are read and
     * ignored.
     */
    @JavascriptInterface
    fun viewAddsInstruction(data: String) {
        WelderexLogApi.uLog("$TAG req method=viewAddsInstruction() params: $data")
        try {
            val dataObject = JSONObject(data)
            val showWay = dataObject.optString("showWay")
            dataObject.optString("uwid")
            dataObject.optString("templateName")
            if ("html" == showWay) {
                onWebViewListener?.onWebiewAddsInstruction(data)
            }
        } catch (e: Exception) {
            WelderexLogApi.error(TAG, e.message)
        }
    }

    @JavascriptInterface
    fun openSettingPanel() {
        WelderexLogApi.uLog("$TAG req method=openSettingPanel() params: ")
        onWebViewListener?.onWebOpenSettingPanel()
    }

    fun onImageDownloadSuccess(name: String, path: String) {
        try {
            val json = JSONObject()
            json.put("name", name)
            json.put("path", "file://$path")
            callJsMethod("onRequestImgPathSuccess", json)
        } catch (e: Exception) {
            WelderexLogApi.error(TAG, "loadImageSuccessCallBackFile")
        }
    }

    /**
     * Passes the "data" array of the payload to the host for download; a parse error propagates to
     * the caller instead of being logged here.
     */
    @JavascriptInterface
    @Throws(JSONException::class)
    fun requestImgPath(data: String) {
        WelderexLogApi.uLog("$TAG req method=requestImgPath() params: $data")
        val dataObject = JSONObject(data).optJSONArray("data")
        onWebViewListener?.onWebDownLoadPicture(dataObject)
    }

    /**
     * Searches by text when "text" is present and not JSON null, jumping to the result; otherwise
     * the whole payload is read as a string map and handed over as a lookup by uwid.
     */
    @JavascriptInterface
    fun searchText(data: String) {
        WelderexLogApi.info(TAG, "searchText = $data")
        WelderexLogApi.uLog("$TAG req method=searchText() params: $data")
        try {
            val dataObject = JSONObject(data)
            if (!dataObject.isNull("text")) {
                val text = dataObject.optString("text")
                onWebViewListener?.onWebSearchByText(text, true)
            } else {
                val config = AppContainer.get()
                val map = config.gson.fromJson<HashMap<String, String>>(data, object :TypeToken<HashMap<String, String>>() {}.type)
                onWebViewListener?.onWebSearchByUwid(map)
            }
        } catch (e: Exception) {
            WelderexLogApi.exception(TAG, e)
            WelderexLogApi.error(TAG, "${data}is not an json object")
        }
    }

    /**
     * Packs the page's success and failed callback names with the uwid into a WebviewCallBack so
     * the host can answer the phrase search later; nothing is parsed while no listener is set.
     */
    @JavascriptInterface
    fun searchPhrase(data: String) {
        WelderexLogApi.uLog("$TAG req method=searchPhrase() params: $data")
        try {
            if (onWebViewListener != null) {
                val dataObject = JSONObject(data)
                val callBack = WebviewCallBack()
                callBack.successCallback = JsonHelper.optString("successCallback",dataObject)
                callBack.failedCallback = JsonHelper.optString("failedCallback",dataObject)
                val uwid = JsonHelper.optString("uwid",dataObject)
                callBack.uwid = uwid
                onWebViewListener?.onWebSearchPhrase(uwid, callBack)
            }
        } catch (e: Exception) {
            WelderexLogApi.error(TAG, e.message)
        }
    }

    /**
     * Resolves a playable local file for the page's audio request and reports it through
     * onRequestAudioUrlSuccess or onRequestAudioUrlFailed. Error code "1" covers missing context,
     * missing local file, a path outside the audio folder and a failed download; "2" a file still
     * missing after download; "3" a purchase check that returns false.
     */
    @JavascriptInterface
    fun requestAudioUrl(cdata: String?) {
        LogHelper.log("requestAudioUrl cdata: ", cdata, WelderexLogApi, TAG)
        if (cdata.isNullOrEmpty()) return
        try {
            val dataObject = JSONObject(cdata!!)
            val uwid = dataObject.optString("uwid")
            val lang = dataObject.optString("lang")
            val type = dataObject.optString("type")
            val url = dataObject.optString("name")
            val classname = dataObject.optString("classname")
            val extargu = dataObject.optJSONObject("extArgu")
            if(context == null){
                onAudioPlayFailed("1", type, uwid, extargu, context?.getString(R.string.sound_requesting_fail))
                return
            }

            // Type "2" means the audio is expected to be stored already at the path derived from
            // uwid, with no download or purchase check.
            if ("2" == type) {
                // 本地音频
                val audioPath = AudioStore.resolvePath(uwid)
                if (!AudioStore.exists(audioPath)) {
                    WelderexLogApi.info(TAG, "$audioPath not exist!")
                    onAudioPlayFailed("1", type, uwid, extargu, context?.getString(R.string.sound_requesting_fail))
                    return
                }

                onAudioPlaySuccess(type, uwid, classname, extargu, audioPath)
            } else {
                // 网络音频路径
                val chineseType = url.substring(
                    StringSplitter.indexOfFrom(url, "/", 6) + 1
                )
                val bId = "8012" + chineseType
                // destUrl is the key for both the purchase check and the daily counter: the
                // cached-file name when uwid is empty, otherwise uwid followed by lang.
                val destUrl = if (uwid.isNullOrEmpty()) bId else uwid + (lang ?: "")

                val audioDir = AudioStore.dirFor(context, "audio/")
                var path = audioDir + bId
                // Both paths are canonicalised in isInsideDir, so a name containing ".." that
                // resolves outside the audio folder is refused with code "1" before any download.
                if (!isInsideDir(audioDir, path)) {
                    onAudioPlayFailed("1", type, uwid, extargu, context?.getString(R.string.sound_requesting_fail))
                    return
                }
                if (!AudioStore.exists(path)) {
                    // 本地没有，去下载
                    WelderexLogApi.info(TAG, "$path not exist!")
                    val audioUrl = AppUrls.UrlFactory.buildAudioUrl(lang, url)
                    // The download is called directly, so this bridge call waits for it; a null or
                    // empty return counts as failure, and a non-empty one replaces the planned
                    // path.
                    val loadpath = NetworkApi.downloadFile(audioUrl,path)
                    if (loadpath == null || loadpath.isEmpty()) {
                        onAudioPlayFailed("1", type, uwid, extargu, context?.getString(R.string.sound_requesting_fail))
                        return
                    }
                    path = loadpath
                }
                WelderexLogApi.info(TAG, "requestAudioUrl $path is exist!")

                if (!AudioStore.exists(path)) {
                    onAudioPlayFailed("2", type, uwid, extargu, "")
                    return
                }

                // Only an explicit false blocks playback; a missing view model gives null and
                // playback goes ahead.
                val canPlay : Boolean? = viewModel?.checkPurchase(context,104,destUrl,null)
                WelderexLogApi.info(TAG, "requestAudioUrl canPlay = $canPlay!")
                if(canPlay == false){
                    onAudioPlayFailed("3", type, uwid, extargu,"")
                    return
                }

                // The daily count is raised only after the file exists and the purchase check has
                // passed, right before success is reported.
                DailyFreeQuota.quotaTools.incrementDailyCount(104, destUrl)
                onAudioPlaySuccess(type, uwid, classname, extargu, path)
            }
        } catch (e: JSONException) {
            WelderexLogApi.exception(TAG, e)
        }
    }

    /**
     * Compares canonical paths with a separator appended to the folder so that a sibling folder
     * sharing its prefix does not pass. Example: folder "/d/audio" becomes "/d/audio/", so
     * "/d/audio2/x" is rejected while "/d/audio/x" is accepted. An IOException while resolving
     * counts as outside.
     */
    private fun isInsideDir(dir: String?, path: String): Boolean {
        return try {
            val basePath = File(dir.orEmpty()).canonicalPath
            val prefix = if (basePath.endsWith(File.separator)) basePath else basePath + File.separator
            File(path).canonicalPath.startsWith(prefix)
        } catch (e: IOException) {
            WelderexLogApi.exception(TAG, e)
            false
        }
    }

    /**
     * Runs only when context is non-null: shows the message as a toast, then sends the code, type,
     * message, uwid and the page's own extArgu back unchanged.
     */
    private fun onAudioPlayFailed(
        errCode: String, type: String, uwid: String, extargu: JSONObject?,message: String?
    ) {
        try {
            context?.launch {
                WelderexAppUiApi.showToast(message)
                val json = JSONObject()
                json.put("errCode", errCode)
                json.put("type", type)
                json.put("message", message)
                json.put("uwid", uwid)
                json.put("extArgu", extargu)
                callJsMethod("onRequestAudioUrlFailed", json)
            }
        } catch (e: JSONException) {
            WelderexLogApi.exception(TAG, e)
        }
    }

    private fun onAudioPlaySuccess(
        type: String,
        uwid: String,
        classname: String,
        extargu: JSONObject?,
        audioPath: String
    ) {
        try {
            val json = JSONObject()
            json.put("url", "file://$audioPath")
            json.put("type", type)
            json.put("uwid", uwid)
            json.put("classname", classname)
            json.put("extArgu", extargu)
            callJsMethod("onRequestAudioUrlSuccess", json)
        } catch (e: JSONException) {
            WelderexLogApi.exception(TAG, e)
        }
    }

    /**
     * Tells the page whether the word is now in the collection, with in_scb encoded as "1" or "0".
     */
    fun jsAddScb(uwid: String?, inScb: Boolean) {
        WelderexLogApi.error(TAG, "jsAddScb")
        try {
            val json = JSONObject()
            json.put("uwid", uwid)
            json.put("in_scb", if (inScb) "1" else "0")
            callJsMethod("onScbSuccess", json)
        } catch (e: Exception) {
            WelderexLogApi.exception(TAG, e)
        }
    }

    /**
     * The page expects a lock flag, so the value is inverted: enabling pull-to-refresh sends 0 and
     * disabling sends 1.
     */
    fun setPullToRefresh(enable: Boolean) {
        val lock = if (enable) 0 else 1
        try {
            val json = JSONObject()
            json.put("lock", lock)
            callJsMethod("setPullToRefresh", json)
        } catch (e: Exception) {
            WelderexLogApi.error(TAG, e.message)
        }
    }

    /**
     * Pushes the chosen settings to the page as strings, with the Chinese display switch encoded
     * as "1" or "0".
     */
    fun settingDone(config: WebDetailSettingInfo) {
        try {
            val json = JSONObject()
            json.put("fontSize", config.fontSize.toString())
            json.put("simpleColor", config.style.toString())
            json.put("showCh", if (config.isShowChinese) "1" else "0")
            callJsMethod("settingDone", json)
        } catch (e: Exception) {
            WelderexLogApi.error(TAG, e.message)
        }
    }

    /**
     * Releases the attached WebView; no page callbacks can be delivered through it after this.
     */
    override fun release() {
        webView?.release()
    }

    interface OnWebDialogShowListener {
        fun onWebDialogShow(show: Boolean)
        fun onWebScrollX(scrollX: Boolean)
    }

    interface OnWebViewScrollVerticalEnableListener {
        fun canVerticalScroll(enable: Boolean)
    }

    interface OnWebThemeUpdateListener {
        fun onThemeUpdate()
    }

    interface OnFullTextSearchShowListener {
        fun onFullTextSearchShow(show: Boolean)
    }

    /**
     * Implemented by the host screen; the bridge forwards page requests to it and never waits for
     * a result, so replies go back through the bridge's own push methods or callback names kept in
     * WebviewCallBack.
     */
    interface OnWebViewListener {
        fun onWebSearchByUwid(params: Map<String, String>)
        fun onWebSearchByText(searchText: String, jump: Boolean)
        fun onWebSearchPhrase(uwid: String, callBack: WebviewCallBack)
        fun onWebAjaxSearch(searchText: String, templateName: String?, showTitle: Boolean)
        fun onWebOpenSettingPanel()
        fun onWebRePackageWebView()
        fun onWebDownLoadPicture(dataArray: JSONArray)
        fun onWebViewSelectedText(text: String)
        fun onWebBeginEvaluating(uwid: String, successCallback: String)
        fun onWebShowSearchWordDialog(word: String)
        fun onWebiewAddsInstruction(data: String)
        fun onWebAddScb(
            uwid: String,
            audioPath: String,
            scode: String,
            keyword: String
        )

        fun onWebZoomInFontSize()
        fun onWebZoomOutFontSize()
    }

    companion object {
        /**
         * Log tag used by every message from this bridge.
         */
        private val TAG by lazy { "WordPageV5JsInterface" }

        const val RESOURCE_FAVICON_ICON = "favicon.ico"

        /**
         * Asset folder and page paths, relative to the web content root, for the dictionary page
         * modules.
         */
        const val INDEX_MODULE_WORD_PATH = "dictpage/"
        const val INDEX_MODULE_BISHUN_PATH = "dictpage/bishun/"
        const val INDEX_MODULE_BIANXI_PATH = "dictpage/bianxi/"

        const val BIANXI_HTML = "lanmu/bx/word.html"
        const val BIANXI_ENGLISH_HTML = "bianxi/bianxi.html"

        const val WORD_BIANXI_HTML = "bianxi/html/bianxi.html"

        const val DAPEI_HTML = "lanmu/dp/word.html"

        // 断点辨读
        const val DDBD_HTML = "lanmu/ddbd/word.html" // 断点辨读
        const val DDBD_FULU_HTML = "lanmu/ddbd/fulu.html" // 断点辨读（附录）


        // 语法聚焦
        const val YFJJ_HTML = "lanmu/yfjj/word.html"
        const val YFJJ_FULU_HTML = "lanmu/yfjj/fulu.html"

        // 图解
        const val IMAGE_HTML = "tujie/tujie2.html"

        // 附录
        const val FULU_HTML = "fulu/html/index.html"
        /**
         * Pattern for numbered appendix pages, for example "fulu/html/page12.html".
         */
        const val FULU_HTML_REX = "fulu/html/page[0-9]+.html"
        /**
         * Format arguments are the base path, the page number and the aim value. Example: "base/",
         * "3" and "x" give "base/fulu/html/page3.html?aim=x".
         */
        const val FULU_HTML_SUFFIX = "%sfulu/html/page%s.html?aim=%s"

        // 统计
        const val TONGJI_HTML = "statistic/statistic.html"
        const val STATISTIC_HTML = "statistic.html"
        const val INDEX_MODULE_TONGJI = "statistic/"

        // 查句
        const val CHAJU_HTML = "chaju/chaju.html"
        const val INDEX_MODULE_CHAJU = "chaju/"

        // 字帖
        const val WORD_STROKE_HTML = "bishun/html/bishun.html"

        // 字帖
        const val WORD_STROKE_SHARE_HTML = "bishun/html/bishunShare.html"

        // 字帖(微课模式）
        const val WORD_STROKE_STEP_HTML = "bishun/html/bishunStep.html"

        //  字帖 大图模式
        const val WORD_STROKE_FULLSCREEN_HTML = "bishun/html/bishunBig.html"

        // 附录
        const val INDEX_MODULE_FULU = "fulu/"

        const val LANMU_HTML_PREFIX = "lanmu"
    }

    /**
     * JSON keys under which the page passes the names of its callback functions.
     */
    private val CALLBACK_START = "startCallback"
    private val CALLBACK_END = "endCallback"
    private val CALLBACK_SUCCESS = "successCallback"
    private val CALLBACK_FAILED = "failedCallback"
}
