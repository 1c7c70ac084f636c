/*
 * Bridges a WebView page and the native app in both directions. Methods marked
 * @JavascriptInterface take JSON strings from page scripts, parse them, and then open native
 * screens, read local stores or resolve audio files. Results go back through callJsMethod as a
 * named JS function plus a JSONObject. The plain public methods are called from native code to
 * push data into the page. UI work and screen launches are wrapped in context?.launch, so they do
 * nothing without a host activity. Paid features go through baseViewModel purchase checks, and
 * DailyFreeQuota counters are incremented after the content is granted.
 */
package cn.telleto.android.digitize.repo.web.js

import android.content.Intent
import android.text.TextUtils
import android.webkit.JavascriptInterface
import android.widget.EditText
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.dict.ui.SentenceSearchActivity
import cn.telleto.android.digitize.module.dict.ui.WordPagesActivity
import cn.telleto.android.digitize.module.dict.ui.WordSearchActivity
import cn.telleto.android.digitize.module.fulu.ui.FuluContentWebActivity
import cn.telleto.android.digitize.module.home.ui.MainPadActivity
import cn.telleto.android.digitize.module.set.ui.WebShowActivity
import cn.telleto.android.digitize.pojo.WordExtraInfo
import cn.telleto.android.digitize.repo.network.NetworkApi
import cn.telleto.android.digitize.widgets.dialog.DialogBookDefault
import cn.telleto.android.digitize.wys_modern_russian.R
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.log.api.WelderexLogApi
import welderex.hub.AppUrls
import welderex.hub.AudioStore
import welderex.hub.CollectionUtils
import welderex.hub.DailyFreeQuota
import welderex.hub.DailyRecommendViewModel
import welderex.hub.DailyStudyUtil
import welderex.hub.FavoriteCollectionRepo
import welderex.hub.HubConstants
import welderex.hub.LogHelper
import welderex.hub.PrefStore
import welderex.hub.PreferenceSetting
import welderex.hub.ValueLogger
import welderex.hub.WordSearchDialogCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.io.File
import java.io.IOException

/**
 * Takes the hosting activity through BaseJsInterface and a DailyRecommendViewModel, which
 * refreshSentence asks for the next recommended id.
 */
class SuggestJsInterface(context: BaseActivity?, val studyViewModel: DailyRecommendViewModel) : BaseJsInterface(context) {
    /**
     * Set by the hosting screen; of these callbacks, this class itself calls only onTouch, from
     * onListTouched.
     */
    interface OnWebJsLoadingListener {
        fun onLoad(loading: Boolean)
        fun onFeedback(cdata: String)
        fun onTouch()
    }

    var onWebLoadingListener: OnWebJsLoadingListener? = null

    interface OnWebContentPopupListener {
        @Throws(JSONException::class)
        fun onPopupContentPanel(curUrl: String?)
    }

    var onWebContentPopupListener: OnWebContentPopupListener? = null

    /**
     * Packs the dictionary name, dtype and content array into one object for the page's clickDict
     * function; put may throw JSONException, which is passed on to the caller.
     */
    @Throws(JSONException::class)
    fun changeDictDtype(dictName: String, dtype: String, dictCon: JSONArray) {
        val jObj = JSONObject()
        jObj.put("dictName", dictName)
        jObj.put("dtype", dtype)
        jObj.put("dictCon", dictCon)
        callJsMethod("clickDict", jObj)
    }

    /**
     * Asks the page to run directSearchFirst with an empty payload.
     */
    fun directSearchFirst(){
        callJsMethod("directSearchFirst", JSONObject())
    }

    @JavascriptInterface
    fun findWordByUwid(cdata: String) {
        WelderexLogApi.error(TAG, "searchText cdata: $cdata")
        if (cdata.isNotEmpty()) {
            try {
                val cObj = JSONObject(cdata)
                val parentUwid = cObj.optString("parentUwid")
                // When parentUwid is present it becomes the target and the sent uwid becomes
                // autoUwid: {"parentUwid":"12","uwid":"34"} opens 12 with auto id 34, while
                // {"uwid":"34"} opens 34 with autoUwid null.
                val uwid = if (parentUwid.isNotEmpty()) parentUwid else cObj.optString("uwid")
                val autoUwid = if (parentUwid.isNotEmpty()) cObj.optString("uwid") else null
                val activeDtype = cObj.optString("dtype")
                val type = cObj.optString("type")
                cObj.optJSONObject("extArgu")
                // Nothing is opened when neither field gives an id.
                if (TextUtils.isEmpty(uwid)) {
                    return
                }
                // The "bx" type opens FuluContentWebActivity with page type 811, but only when the
                // id is in the coupon list or the purchase check passes.
                if ("bx" == type) {
                    context?.launch {
                        var valid =
                            if (uwid == null) false else CollectionUtils.contains(HubConstants.couponIds, uwid.toIntOrNull())
                        if (!valid) {
                            // With no baseViewModel the check yields false, and the screen is not
                            // opened.
                            valid = baseViewModel?.checkPurchase(context, 114, "wys_ehhe_8012", null)
                                ?: false
                        }
                        if (valid) {
                            val intent = Intent(context, FuluContentWebActivity::class.java)
                            intent.putExtra("extra_word_uwid", uwid)
                            intent.putExtra("extra_page_type", 811)
                            intent.putExtra(
                                "extra_page_title",
                                context.getString(R.string.word_bianxi_title)
                            )
                            intent.putExtra("extra_word_auto_uwid", autoUwid)
                            context.startActivity(intent)
                            // The daily count is raised only after the screen has been started, so
                            // a failed check costs no quota.
                            DailyFreeQuota.quotaTools.incrementDailyCount(114, "wys_ehhe_8012")
                        }
                    }
                } else {
                    context?.launch {
                        // An id made only of digits opens the word page; any other id is treated
                        // as a site for WebShowActivity, with autoUwid passed as its search key.
                        if (TextUtils.isDigitsOnly(uwid)) {
                            val intent = Intent(context, WordPagesActivity::class.java)
                            val wordExtras = WordExtraInfo(uwid)
                            wordExtras.auto_uwid = autoUwid
                            wordExtras.activeDtype = activeDtype
                            wordExtras.gtype = "8215"
                            wordExtras.page_from = "suggest"
                            // A MainPadActivity host receives the extras directly in its existing
                            // screen instead of starting a new activity.
                            if (context is MainPadActivity) {
                                context.postWordExtras(wordExtras)
                            } else {
                                intent.putExtra("extra_data", wordExtras)
                                context.startActivity(intent)
                            }
                        } else {
                            val intent = Intent(context, WebShowActivity::class.java)
                            val mode = WebShowActivity.INDEX
                            intent.putExtra("extra_web_site", uwid)
                            intent.putExtra("extra_search_key", autoUwid)
                            context.startActivity(intent)
                        }
                    }
                }
            } catch (e: JSONException) {
                WelderexLogApi.exception(TAG, e)
            }
        }
    }

    /**
     * Answers the page's request for local data; only type "collection_sentence" produces a reply,
     * and other types return without calling back.
     */
    @JavascriptInterface
    fun getLocalData(cdata: String?) {
        WelderexLogApi.nLog("getLocalData() cdata = $cdata")
        if (null == cdata) {
            return
        }
        try {
            val cObj = JSONObject(cdata)
            val data = cObj.optJSONObject("data")
            val successCallback = cObj.optString("successCallback")
            val type = data.optString("type")
            val count = data.optInt("count")
            val result = JSONObject()
            if (type == "collection_sentence") {
                // Each recent favorite word becomes an entry keyed by the word, holding its
                // ".example" info parsed as a JSON object, or an empty object when nothing is
                // stored.
                val collections = FavoriteCollectionRepo.collectionDao.getRecentWords(count)
                val wordsInfo = JSONArray()
                for (key in collections) {
                    val obj = JSONObject()
                    val sentences = baseViewModel?.queryInfo(key, ".example")
                    obj.put(key, if (null == sentences || sentences.isEmpty()) JSONObject() else JSONObject(sentences))
                    wordsInfo.put(obj)
                }
                // State 1 carries the data array; state 5 means no words and, unlike
                // refreshLocalData, sends no data field.
                if (wordsInfo.length() > 0) {
                    result.put("state", 1)
                    result.put("msg", "查询成功")
                    result.put("data", wordsInfo)
                } else {
                    result.put("state", 5)
                    result.put("msg", "暂无内容")
                }
                // The reply goes to the JS function whose name the page passed in successCallback.
                callJsMethod(successCallback, result)
            }
        } catch (e: Exception) {
            WelderexLogApi.exception(TAG, e)
        }
    }

    /**
     * Forwards a touch on the page list to the host listener, but only for {"touched":"1"}, and
     * only when a listener is set.
     */
    @JavascriptInterface
    fun onListTouched(cdata: String?) {
        if (cdata.isNullOrEmpty()) {
            return
        }
        LogHelper.logValue("onListTouched : ", cdata, WelderexLogApi, TAG)
        try {
            val jObj = JSONObject(cdata)
            val id = jObj.optString("touched")
            if (onWebLoadingListener != null) {
                context?.launch {
                    if (id == "1") {
                        onWebLoadingListener!!.onTouch()
                    }
                }
            }
        } catch (e: JSONException) {
            WelderexLogApi.exception(TAG, e)
        }
    }

    /**
     * Native-side counterpart of getLocalData with a fixed limit of 50 words and the fixed
     * callback onGetLocalDataSuccess; the data array is included even when empty.
     */
    fun refreshLocalData() {
        WelderexLogApi.nLog("refreshLocalData()")
        try {
            val result = JSONObject()
            val collections = FavoriteCollectionRepo.collectionDao.getRecentWords(50)
            val wordsInfo = JSONArray()
            for (key in collections) {
                val obj = JSONObject()
                val sentences = baseViewModel?.queryInfo(key, ".example")
                obj.put(key, if (null == sentences || sentences.isEmpty()) JSONObject() else JSONObject(sentences))
                wordsInfo.put(obj)
            }
            if (wordsInfo.length() > 0) {
                result.put("state", 1)
                result.put("msg", "查询成功")
                result.put("data", wordsInfo)
            } else {
                result.put("state", 5)
                result.put("msg", "暂无内容")
                result.put("data", wordsInfo)
            }
            callJsMethod("onGetLocalDataSuccess", result)
        } catch (e: Exception) {
            WelderexLogApi.exception(TAG, e)
        }
    }

    /**
     * The payload only has to be non-null; its content is not read.
     */
    @JavascriptInterface
    fun refreshSentence(cdata: String?) {
        WelderexLogApi.nLog("getLocalData() cdata = $cdata")
        if (null == cdata) {
            return
        }
        try {
            // A preference-backed delegate, so the assignment below persists the time at which the
            // limit toast was last shown.
            var remindTime by PreferenceSetting("study_remind_user_time_", 0L)
            if(DailyFreeQuota.quotaTools.isAuthorized("2051073", true)){
                val getStudyCount = DailyStudyUtil.getTodayStudyCount("102".toInt())
                // Reaching 10 studies today only triggers the toast; the new sentence id is still
                // sent below.
                if (getStudyCount >= 10) {
                    // 每天只提示一次
                    if(remindTime < WelderexAppEnvApi.zeroTime){
                        WelderexAppUiApi.showToast(R.string.refresh_sentence_limit)
                        remindTime = WelderexAppEnvApi.systemTime
                    }
                }
                val campusIndexUwid = studyViewModel.getRecommendUwidForHome()
                val result = JSONObject()
                result.put("sentenceid", campusIndexUwid)
                callJsMethod("onRefreshSentenceSuccess", result)
            } else {
                // Without authorization, the purchase dialog is shown, and the next sentence is
                // sent when it is dismissed, whatever the outcome; if no dialog is returned,
                // nothing is sent.
                val dialog = baseViewModel?.showPurchaseDialog(context, 999)
                dialog?.dismissAction = {
                    val campusIndexUwid = studyViewModel.getRecommendUwidForHome()
                    val result = JSONObject()
                    result.put("sentenceid", campusIndexUwid)
                    callJsMethod("onRefreshSentenceSuccess", result)
                }
            }
        } catch (e: Exception) {
            WelderexLogApi.exception(TAG, e)
        }
    }

    /**
     * Returns a stored pronunciation score for one uwid to the page's successCallback.
     */
    @JavascriptInterface
    fun getEvaluateScore(cdata: String?) {
        ValueLogger.logValue("getEvaluateScore cdata = ", cdata, WelderexLogApi, TAG)
        if (null == cdata) {
            return
        }
        try {
            val cObj = JSONObject(cdata)
            val data = cObj.optJSONObject("data")
            data.optString("type")
            val uwid = data.optString("uwid")
            // 回调中返回录音评分给网页
            val jSuccessCallback = cObj.optString("successCallback")
            val array = JSONObject()
            // For uwid "57" the key is "key_word_recoder_score_57"; when no score is stored, only
            // uwid is sent back.
            val key = "key_word_recoder_score_%s".format(uwid)
            val soundScore = PrefStore.readString("wys_ehhe_8012", key)
            if (!soundScore.isNullOrEmpty()) {
                array.put("score", soundScore)
            }
            array.put("uwid", uwid)
            callJsMethod(jSuccessCallback, array)
        } catch (e: Exception) {
            WelderexLogApi.exception(TAG, e)
        }
    }

    /**
     * Resolves a playable local audio path for the page, replying through onRequestAudioUrlSuccess
     * or onRequestAudioUrlFailed with errCode "1" for a missing or failed file, "2" for a file
     * still absent after download, or "3" for a failed purchase check.
     */
    @JavascriptInterface
    fun requestAudioUrl(cdata: String?) {
        LogHelper.logValue("requestAudioUrl cdata: ", cdata, WelderexLogApi, TAG)
        if (null == cdata || cdata.isEmpty()) {
            return
        }
        try {
            val cObj = JSONObject(cdata)
            val uwid = cObj.optString("uwid")
            val lang = cObj.optString("lang")
            var type = cObj.optString("type")
            var name = cObj.optString("name")
            val extArgu = cObj.optJSONObject("extArgu")
            if(null == context) {
                onAudioPlayFailed("1", type, uwid, extArgu, context?.getString(R.string.sound_requesting_fail))
                return
            }
            // Without a name the audio is looked up by uwid alone in the local store, with no
            // purchase check and no quota count.
            if(name.isNullOrEmpty()){
                val audioPath = AudioStore.audioStore.getAudioPath(uwid)
                if (!AudioStore.audioStore.exists(audioPath)) {
                    WelderexLogApi.info(TAG, "$audioPath not exist!")
                    onAudioPlayFailed("1", type, uwid, extArgu, context.getString(R.string.sound_requesting_fail))
                    return
                }
                onAudioPlaySuccess(type, uwid, extArgu, audioPath)
            } else {
                // Takes the text after the first "/" found at index 6 or later: "voice/ab/c.mp3"
                // gives "c.mp3"; with no such slash, indexOf gives -1 and the whole name is kept.
                val audioFileName = name.substring(name.indexOf("/", 6) + 1)
                // The quota key is uwid plus lang, or the file name when there is no uwid.
                val rkey = if (uwid.isNullOrEmpty()) audioFileName else uwid + (lang ?: "")
                val audioBaseDir = AudioStore.audioStore.getAudioDir(context, "audio/")
                var audioDir = audioBaseDir + audioFileName
                // Rejects names whose resolved path lands outside the audio directory, for example
                // one that climbs out with "..".
                if (!isInsideDir(audioBaseDir, audioDir)) {
                    onAudioPlayFailed("1", type, uwid, extArgu, context.getString(R.string.sound_requesting_fail))
                    return
                }
                // A name without "http" is turned into a full URL for the given language before
                // any download.
                if(!name.contains("http")){
                    name = AppUrls.urlFactory.buildAudioUrl(lang, name)
                }
                if(!AudioStore.audioStore.exists(audioDir)){
                    WelderexLogApi.info(TAG, "$audioDir not exist!")
                    // Downloads into the target path; a null or empty result ends with failure
                    // code "1".
                    audioDir = NetworkApi.Actions.downloadFile(name, audioDir) ?: ""
                    if (audioDir.isNullOrEmpty()) {
                        onAudioPlayFailed("1", type, uwid, extArgu, context.getString(R.string.sound_requesting_fail))
                        return
                    }
                }
                WelderexLogApi.info(TAG, "requestAudioUrl $audioDir is exist!")
                if (AudioStore.audioStore.exists(audioDir)) {
                    // Only an explicit false blocks playback; with no baseViewModel, canPlay is
                    // null and the audio plays.
                    val canPlay  = baseViewModel?.checkPurchase(context, 104, rkey, null)
                    WelderexLogApi.info(TAG, "requestAudioUrl canPlay = $canPlay!")
                    if(canPlay == false){
                        onAudioPlayFailed("3", type, uwid, extArgu,  "")
                        return
                    }
                    // The quota is counted under rkey just before success is reported.
                    DailyFreeQuota.quotaTools.incrementDailyCount(104, rkey)
                    onAudioPlaySuccess(type, uwid, extArgu, audioDir)
                } else {
                    onAudioPlayFailed("2", type, uwid, extArgu,  "")
                }
            }
        } catch (e: JSONException) {
            WelderexLogApi.exception(TAG, e)
        }
    }

    /**
     * Only a "dialog" message with a non-empty "switch", sent while hosted by WordSearchActivity,
     * shows DialogBookDefault; an unparsable payload throws JSONException to the caller instead of
     * being logged.
     */
    @JavascriptInterface
    @Throws(JSONException::class)
    fun tellNative(cdata: String?) {
        LogHelper.logValue("tellNative cdata: ", cdata, WelderexLogApi, TAG)
        if (cdata.isNullOrEmpty()) {
            return
        }
        val cObj = JSONObject(cdata)
        val name = cObj.optString("type")
        if ("dialog" == name) {
            val switch = cObj.optString("switch")
            if(!switch.isNullOrEmpty()) {
                if (context is WordSearchActivity) {
                    val wordSearchActivity = context
                    val dbd = DialogBookDefault()
                    val manager = wordSearchActivity.supportFragmentManager
                    dbd.show(manager, "DialogBookDefault")
                    dbd.callback = WordSearchDialogCallback(wordSearchActivity)
                }
            }
        }
    }

    /**
     * Sends the current input to the page's requestSugg, adding the user's grade when logged in
     * and a non-empty grade is set.
     */
    fun updataSearchText(inputText: String?, warmUp: Boolean = false) {
        if (inputText.isNullOrEmpty()) {
            return
        }
        LogHelper.logValue("updataSearchText : ", inputText, WelderexLogApi, TAG)
        try {
            val jobjData = JSONObject()
            jobjData.put("input", inputText)
            if (WelderexAppAccountApi.isLogin()) {
                val info = WelderexAppAccountApi.loginUserInfo
                if (!info?.grade.isNullOrEmpty()) {
                    jobjData.put("grade", info?.grade)
                }
            }
            // Preference "072" defaults to 1: 0 maps to "ecn", 1 to "cn", and any other value,
            // such as 2, to "en".
            val briefInterpretation by PreferenceSetting("072", 1)
            jobjData.put("lang", when (briefInterpretation) {
                0 -> "ecn"
                1 -> "cn"
                else -> "en"
            })
            callJsMethod("requestSugg", jobjData)
            WelderexLogApi.error(TAG, "requestSugg() data: $jobjData")
        } catch (e: JSONException) {
            WelderexLogApi.exception(TAG, e)
        }
    }

    /**
     * Works only when hosted by SentenceSearchActivity, and only for type "juku".
     */
    @JavascriptInterface
    fun searchjukuByKey(cdata: String?) {
        ValueLogger.logValue("searchjukuByKey cdata = ", cdata, WelderexLogApi, TAG)
        if (null == cdata) {
            return
        }
        val activity = (context as? SentenceSearchActivity) ?: return
        try {
            val json = JSONObject(cdata)
            if (json.optString("type") == "juku") {
                val key = json.optString("key")
                // Writes the key into the home fragment's search box on the main thread and puts
                // the cursor after its last character; nothing happens when homeFragment is null.
                activity.launch(Dispatchers.Main) {
                    activity.homeFragment?.apply {
                        if (key != null) {
                            requireView().findViewById<EditText>(R.id.search_view).run {
                                setText(key)
                                setSelection(key.length)
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            WelderexLogApi.exception(activity.logTag, e)
        }
    }

    /**
     * Reports the authorization state to the page as the string "1" or "0", not as a boolean.
     */
    fun requestAuthorityState() {
        val result = JSONObject()
        result.put("isAuthority",if(DailyFreeQuota.quotaTools.isAuthorized("2051073",true)) "1" else "0")
        callJsMethod("requestAuthorityState", result)
    }

    /**
     * Shows the message as a toast, then reports the code, type, message, uwid and extArgu to the
     * page, all on the host's coroutine scope; codes "2" and "3" pass an empty message.
     */
    private fun onAudioPlayFailed(
        errcode: String,
        type: String,
        uwid: String,
        extArgu: JSONObject?,
        failMessage: String?
    ) {
        try {
            context?.launch {
                WelderexAppUiApi.showToast(failMessage)
                val result = JSONObject()
                result.put("errCode", errcode)
                result.put("type", type)
                result.put("message", failMessage)
                result.put("uwid", uwid)
                result.put("extArgu", extArgu)
                callJsMethod("onRequestAudioUrlFailed", result)
            }
        } catch (e: JSONException) {
            WelderexLogApi.exception(TAG, e)
        }
    }

    /**
     * Canonical paths resolve "." and ".." segments before comparing; the appended separator keeps
     * "/x/audio2/a" from matching base "/x/audio", and the base directory itself returns false.
     */
    private fun isInsideDir(baseDir: String?, path: String): Boolean {
        return try {
            val base = File(baseDir ?: "").canonicalFile
            val target = File(path).canonicalFile
            target.path.startsWith(base.path + File.separator)
        } catch (e: IOException) {
            false
        }
    }

    /**
     * Unlike the failure path, this replies directly on the calling thread; url is the local file
     * path.
     */
    private fun onAudioPlaySuccess(type: String, uwid: String, extArgu: JSONObject?, url: String?) {
        try {
            val result = JSONObject()
            result.put("url", url)
            result.put("type", type)
            result.put("uwid", uwid)
            result.put("extArgu", extArgu)
            callJsMethod("onRequestAudioUrlSuccess", result)
        } catch (e: JSONException) {
            WelderexLogApi.exception(TAG, e)
        }
    }

    /**
     * Releases the page's WebView when the host is done with this bridge.
     */
    override fun release() {
        webView?.release()
    }

    companion object {
        /**
         * Computed on first use from the simple class name.
         */
        private val TAG by lazy { SuggestJsInterface::class.java.simpleName}
        const val INDEX_HTML = "index.html"
        const val URI_SENTENCE_DEFAULT = "lanmu/chaju/default.html"
        const val URI_SENTENCE = "lanmu/chaju/chaju.html"
    }

    /**
     * The JVM name keeps this method from clashing with the setter Kotlin generates for
     * onWebContentPopupListener, which has the same signature.
     */
    @JvmName("setContentPopupListener")
    fun setOnWebContentPopupListener(listener: OnWebContentPopupListener?) {
        onWebContentPopupListener = listener
    }
}
