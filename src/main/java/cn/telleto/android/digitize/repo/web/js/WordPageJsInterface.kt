/*
 * Connects a dictionary word page shown in a WebView with the native app, in both directions. The
 * page calls the @JavascriptInterface methods with JSON text; each parses it with the lenient opt*
 * getters and then posts to the WordSearchCacheViewModel LiveData, starts an activity, notifies a
 * listener the host registered, or replies through a callback name the page supplied. The plain
 * methods run the other way: they build a JSONObject and invoke a fixed page function through
 * callJsMethod. pageSetting writes the content toggles that settingDone later reads back and sends
 * to the page. Work that touches the activity is launched on the host's coroutine scope, because
 * bridge calls do not arrive on the main thread.
 */
package cn.telleto.android.digitize.repo.web.js

import android.content.Intent
import android.text.TextUtils
import android.webkit.JavascriptInterface
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.dict.ui.SentenceSearchActivity
import cn.telleto.android.digitize.module.dict.ui.WordPagesActivity
import cn.telleto.android.digitize.module.fulu.ui.FuluContentWebActivity
import cn.telleto.android.digitize.module.home.ui.HomeModuleIdiomStoryWebActivity
import cn.telleto.android.digitize.module.home.ui.VideoPlayerActivity
import cn.telleto.android.digitize.module.home.ui.VideoPlayerActivity1
import cn.telleto.android.digitize.module.robot.ui.RobotChatActivity
import cn.telleto.android.digitize.module.sceneimage.ui.DiscriminationWebActivity
import cn.telleto.android.digitize.module.sceneimage.ui.SceneImageShowActivity
import cn.telleto.android.digitize.module.sceneimage.ui.SceneImageWebActivity
import cn.telleto.android.digitize.pojo.VideoPlayExtraData
import cn.telleto.android.digitize.pojo.WordExtraInfo
import cn.telleto.android.digitize.repo.network.NetworkApi
import cn.telleto.android.digitize.widgets.dialog.DialogVoiceRecoder
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppAuthApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppLexiconApi
import com.welderex.log.api.WelderexLogApi
import welderex.hub.AppConfig
import welderex.hub.AppUrls
import welderex.hub.AudioStore
import welderex.hub.AudioPlayer
import welderex.hub.ClipboardHelper
import welderex.hub.ConfigRepository
import welderex.hub.DbPreference
import welderex.hub.FavoriteCollectionRepo
import welderex.hub.HistoryDbGuard
import welderex.hub.LocalPreference
import welderex.hub.DailyFreeQuota
import welderex.hub.SceneImageWebView
import welderex.hub.DictTextProcessor.TextTools
import welderex.hub.WordSearchCacheViewModel
import welderex.hub.checkPurchase
import welderex.hub.findWordAny
import welderex.hub.WordSplitter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Both constructor arguments are nullable, so every handler reaches the view model and the
 * activity through safe calls; with a null context, the launches and activity starts do nothing.
 */
@Suppress("UNUSED")
class WordPageJsInterface(val viewModel: WordSearchCacheViewModel?, context: BaseActivity?) : BaseJsInterface(context) {
    /**
     * Relative page and asset paths for the word-page HTML modules, grouped by feature folder.
     */
    companion object {
        /**
         * Lazy, so the class name is looked up once, on the first log call.
         */
        private val TAG: String by lazy { WordPageJsInterface::class.java.simpleName }
        const val UPGRADE_INTRO = "upgrade/app.html"
        const val TONGJI_HTML = "lanmu/statistic/statistic.html"
        const val DDBD_HTML = "lanmu/ddbd/word.html"
        const val DDBD_FULU_HTML = "lanmu/ddbd/fulu.html"
        const val WORD_STROKE_HTML = "bishun/html/bishun.html"
        const val WORD_BIANXI_HTML = "bianxi/html/bianxi.html"
        const val WORD_STROKE_SHARE_HTML = "bishun/html/bishunShare.html"
        const val WORD_STROKE_STEP_HTML = "bishun/html/bishunStep.html"
        const val WORD_STROKE_FULLSCREEN_HTML = "bishun/html/bishunBig.html"
        const val INDEX_MODULE_WORD_PATH = "dictpage/"
        const val INDEX_MODULE_BIANXI_PATH = "dictpage/bianxi/"
        const val INDEX_MODULE_BISHUN_PATH = "dictpage/bishun/"
        const val INDEX_MODULE_FULU = "fulu/"
        const val INDEX_MODULE_CHAJU = "chaju/"
        const val INDEX_MODULE_TONGJI = "statistic/"
        const val FULU_CKXX_DLH = "fulu/dlh.html"
        const val FULU_CKXX_GCF = "fulu/gcf.html"
        const val FULU_HTML = "fulu/html/index.html"
        const val FULU_HTML_REX = "fulu/html/page[0-9]+.html"
        /**
         * Format string with three slots: a prefix, a page number and an aim value. For example,
         * the arguments "base/", "3" and "x" give "base/fulu/html/page3.html?aim=x".
         */
        const val FULU_HTML_SUFFIX = "%sfulu/html/page%s.html?aim=%s"
        const val RESOURCE_FAVICON_ICON = "favicon.ico"
        const val CHAJU_HTML = "chaju/chaju.html"
        const val LANMU_HTML_PREFIX = "lanmu"
        const val STATISTIC_HTML = "statistic.html"
        const val DAY_MRSY_HTML = "lanmu/idiom/word.html"
        const val DAY_XC_WORD_HTML = "lanmu/xc/word.html"
        const val DAY_CHANGE_WORD_HTML = "lanmu/change/word.html"
        const val DAY_QUESTION_WORD_HTML = "lanmu/question/word.html"
        const val DAY_EXPRESS_WORD_HTML = "lanmu/express/word.html"
        const val YFJJ_HTML = "lanmu/yfjj/word.html"
        const val YFJJ_FULU_HTML = "lanmu/yfjj/fulu.html"
        const val BIANXI_HTML = "lanmu/bx/word.html"
        const val DAPEI_HTML = "lanmu/dp/word.html"
        const val BIANXI_ENGLISH_HTML = "bianxi/bianxi.html"
        const val TABLE_VERB_WORD = "lanmu/table_verb/word.html"
        const val TABLE_SYMBOL_WORD = "lanmu/table_symbol/word.html"
        const val ZHSXWHSY_WORD = "lanmu/zhsxwhsy/word.html"
        const val IMAGE_HTML = "tujie/tujie2.html"
    }


    /**
     * Freed in release() together with the WebView.
     */
    private var audioPlayer: AudioPlayer? = null

    /**
     * Driven by tellNative: onWebDialogShow follows dialogs opened in the page, and onWebScrollX
     * follows horizontally scrolling regions.
     */
    interface OnWebDialogShowListener {
        fun onWebDialogShow(isShow: Boolean)
        fun onWebScrollX(isShow: Boolean)
    }

    interface OnWebThemeUpdateListener {
        fun onThemeUpdate()
    }

    /**
     * onLoad receives the integer "switch" of a "load" message and is invoked inside a launched
     * coroutine.
     */
    interface onWebDataLoadingListener {
        fun onLoad(status: Int)
    }

    /**
     * Set to false while a page dialog is open, so the native container stops scrolling vertically
     * under it.
     */
    interface OnWebViewScrollVerticalEnableListener {
        fun canVerticalScroll(enable: Boolean)
    }

    interface OnFullTextSearchShowListener {
        fun onFullTextSearchShow(isShow: Boolean)
    }

    /**
     * Receives the stroke-animation events that the page reports through stepPlayStart,
     * stepPlayCompleted and gobackLastStepCompleted; index is passed on as the page sent it.
     */
    interface OnStrokePlayListener {
        //开始播放
        fun onSvgStepPlayStart(index: String)

        //播放完成
        fun onSvgStepPlayComplete(index: String)

        fun onSvgPlayFinished(index: String)

        //上一步回退完成
        fun onSvgStepBackComplete(index: String)

        /**
         * Declares JSONException so Java implementers can throw it.
         */
        @Throws(JSONException::class)
        fun requestPermission(key: String?)

        fun onPopBSAnimatePanel()

        fun onBSShare()
    }

    /**
     * The host assigns these listeners; while one is null, the matching page event is dropped
     * without effect.
     */
    var onStrokePlayListener: OnStrokePlayListener? = null
    var onWebDialogShowListener: OnWebDialogShowListener? = null
    var onWebViewScrollEnableListener: OnWebViewScrollVerticalEnableListener? = null
    /**
     * settingDone calls this after it has pushed the settings to the page.
     */
    private var onbWebThemeUpdateListener: OnWebThemeUpdateListener? = null
    var onLoadingListener: onWebDataLoadingListener? = null
    var voiceRecoderDialog: DialogVoiceRecoder? = null


    /**
     * Both calls are null-safe, so calling release before setup, or twice, does nothing for a
     * missing object.
     */
    override fun release() {
        audioPlayer?.release()
        webView?.release()
    }


    @JavascriptInterface
    @Throws(JSONException::class)
    override fun getPageData(cdata: String?) {
        // Example: {"data":{"currentid":"abc"}} posts "abc" to queryLive. A missing currentid
        // posts "", because optString falls back to an empty string.
        WelderexLogApi.info(TAG, "getPageData cdata = $cdata")
        cdata?.let {
            var queryWord = JSONObject(it).optJSONObject("data").optString("currentid")
            // postValue is used rather than setValue because this bridge method is not called on
            // the main thread.
            viewModel?.queryLive?.postValue(queryWord)
        }
    }

    @JavascriptInterface
    fun searchText(cdata: String?) {
        // Only uwid, dtype and autoUwid affect the result; an empty uwid stops the method after
        // parsing.
        WelderexLogApi.error(TAG, "searchText cdata: $cdata")
        if (cdata.isNullOrEmpty()) return
        try {
            val json = JSONObject(cdata)
            val uwid = json.optString("uwid")
            val dtype = json.optString("dtype")
            val autoUwid = json.optString("autoUwid")
            val extArgu = json.optJSONObject("extArgu")
            val connectWord = json.optJSONObject("connectWord")
            if (TextUtils.isEmpty(uwid)) return
            // The activity is inspected inside the launched coroutine, so openWord and
            // openWordPages run on the host's scope rather than the bridge thread. Contexts other
            // than the two handled activities ignore the request.
            context?.launch {
                if (context is WordPagesActivity) {
                    viewModel?.let {
                        // Reuses a pending entry for this uwid so fields set earlier are kept. The
                        // safe cast builds a fresh WordExtraInfo when the entry is absent or of
                        // another type.
                        val extra = it.pendingRequests[uwid] as? WordExtraInfo ?: WordExtraInfo(uwid)
                        extra.auto_uwid = autoUwid
                        extra.activeDtype = dtype
                        // With a null view model, toString on the null dictType yields the text
                        // "null" as gtype.
                        extra.gtype = viewModel?.dictType.toString()

                        it.pendingRequests[uwid] = extra
                    }
                    (context as WordPagesActivity).openWord(uwid, true)

                } else if (context is RobotChatActivity) {
                    // The chat screen receives a new WordExtraInfo that carries only gtype,
                    // without the page's dtype or autoUwid.
                    val wordExtraInfo = WordExtraInfo(uwid)
                    wordExtraInfo.gtype = viewModel?.dictType.toString()
                    (context as RobotChatActivity).openWordPages(wordExtraInfo)
                }
            }
        } catch (e: JSONException) {
            WelderexLogApi.exception(TAG, e)
        }
    }

    @JavascriptInterface
    fun findWordByUwid(cdata: String?) {
        if (cdata.isNullOrEmpty()) return
        WelderexLogApi.error(TAG, "findWordByUwid cdata: $cdata")
        try {
            val json = JSONObject(cdata)
            val uwid = json.optString("uwid")
            val dtype = json.optString("dtype")
            // No emptiness check is done here; uwid and dtype go to openWordByUwid as parsed,
            // possibly as "".
            context?.openWordByUwid(uwid, dtype)
        } catch (e: JSONException) {
            WelderexLogApi.exception(TAG, e)
        }
    }

    @JavascriptInterface
    fun pageSetting(cdata: String?) {
        WelderexLogApi.error(TAG, "searchText cdata: $cdata")
        if (cdata.isNullOrEmpty()) return
        try {
            // The four content toggles sit inside the "data" object; a missing "data" makes the
            // next optString throw a NullPointerException, which the JSONException handler does
            // not catch.
            val data = JSONObject(cdata).optJSONObject("data")
            val chinese = data.optString("chinese")
            val english = data.optString("english")
            val exp = data.optString("exp")
            val means = data.optString("means")
            // Only non-empty values overwrite the stored toggles, so a partial message leaves the
            // other keys alone. settingDone reads these same four keys back, with "1" as the
            // default.
            if (!chinese.isNullOrEmpty()) {
                DbPreference.put("098_1", chinese)
            }
            if (!english.isNullOrEmpty()) {
                DbPreference.put("098_2", english)
            }
            if (!exp.isNullOrEmpty()) {
                DbPreference.put("098_3", exp)
            }
            if (!means.isNullOrEmpty()) {
                DbPreference.put("098_4", means)
            }
            // The local is a delegated property backed by DbPreference under key "058". Assigning
            // it on the next line writes the full twelve-entry set back, replacing whatever
            // selection was stored.
            var wordDefCongfig: Set<String> by DbPreference(
                "058",
                setOf("059", "060", "062", "063", "064", "065", "066", "067", "068", "069", "070", "071")
            )
            wordDefCongfig = setOf("059", "060", "062", "063", "064", "065", "066", "067", "068", "069", "070", "071")
        } catch (e: JSONException) {
            WelderexLogApi.exception(TAG, e)
        }
    }


    //全文检索查询
    @JavascriptInterface
    fun hideSearchText(cdata: String) {
        WelderexLogApi.info(TAG, "hideSearchText cdata = $cdata")
        // The cdata text is only logged; every call posts -1 to countLive.
        viewModel?.countLive?.postValue(-1)
    }

    @JavascriptInterface
    fun getBigSvg(data: String) {
        WelderexLogApi.error(TAG, "getBigSvg cdata: $data")
        try {
            val json = JSONObject(data)
            // The key comes from the nested "data" object. An empty key or an empty success
            // callback ends the call without any reply.
            val key = json.optJSONObject("data").optString("key")
            val success = json.optString("successCallback")
            val failed = json.optString("failedCallback")
            if (key.isNullOrEmpty() || success.isNullOrEmpty()) return
            val sdata = JSONObject()
            sdata.put("key", key)
            // The SVG is loaded on the bridge thread, before the reply is sent.
            val svgFile = NetworkApi.loadSvg(key, true)
            // On success the reply holds key and svgText; on failure the failed callback gets only
            // the key.
            if (!svgFile.isNullOrEmpty()) {
                sdata.put("svgText", svgFile)
                callJsMethod(success, sdata)
            } else {
                callJsMethod(failed, sdata)
            }
            WelderexLogApi.error(TAG, "getBigSvg sdata $sdata")
        } catch (e: Exception) {
            WelderexLogApi.exception(TAG, e)
        }
    }


    fun onGetPageDataSuccess(data: String) {
        // Forwards the raw text unchanged; an empty string sends nothing.
        if (data.isEmpty()) return
        try {
            callJsMethod("onGetPageDataSuccess", data)
        } catch (e: JSONException) {
            WelderexLogApi.exception(TAG, e)
        }
    }

    fun onGetBianxiPageDataSuccess(data: String) {
        if (data.isEmpty()) return
        try {
            val json = org.json.JSONObject()
            // The text must be a JSON array. For example, "[1,2]" is sent as {"bianxi":[1,2]};
            // text that is not an array throws, is logged, and nothing is sent.
            val bx = JSONArray(data)
            json.put("bianxi", bx)
            callJsMethod("onGetPageDataSuccess", json)
        } catch (e: JSONException) {
            WelderexLogApi.exception(TAG, e)
        }
    }

    fun loadBixniData(data: String?) {
        // Only null is rejected here; an empty string fails in the JSONArray parse and is logged.
        if (data == null) return
        try {
            val json = JSONObject()
            json.put("bianxi", JSONArray(data))
            callJsMethod("getData", json)
            WelderexLogApi.error(TAG, "loadBixniData $json")
        } catch (e: Exception) {
            WelderexLogApi.exception(TAG, e)
        }
    }


    /**
     * These playback controls each invoke a page function with no argument and only log failures.
     */
    fun autoPlayVoice() {
        try {
            callJsMethod("word_autoplay")
        } catch (e: Exception) {
            WelderexLogApi.exception(TAG, e)
        }
    }

    fun stopPlayVoice() {
        try {
            callJsMethod("stopPlay")
        } catch (e: Exception) {
            WelderexLogApi.exception(TAG, e)
        }
    }

    fun pauseAudioPlay() {
        try {
            JSONObject()
            callJsMethod("pause")
        } catch (e: Exception) {
            WelderexLogApi.exception(TAG, e)

        }
    }

    fun playStateReset() {
        try {
            // Unlike pauseAudioPlay, this sends an empty JSON object as the argument.
            callJsMethod("playStateReset", JSONObject())
        } catch (e: Exception) {
            WelderexLogApi.exception(TAG, e)
        }
    }

    fun setTextSize(value: Int) {
        try {
            // Maps the setting index to a pixel size: 0 gives 16, 2 gives 20 and 6 gives 28.
            val foundSize = (value + 8) * 2
            val json = JSONObject()
            json.put("font_size", foundSize)
            callJsMethod("changeFontSize", json)
        } catch (e: Exception) {
            WelderexLogApi.exception(TAG, e)
        }
    }

    fun setBianxiData(data: String?) {
        if (data.isNullOrEmpty()) return
        try {
            // The raw text goes to brigeGetData without being parsed.
            callJsMethod("brigeGetData", data)
        } catch (e: JSONException) {
            WelderexLogApi.exception(TAG, e)
        }
    }

    fun setImageData(data: String?, selfRecoderId: String?) {
        try {
            // data must parse as a JSON object. selfRecoderId is added as "uwid"; org.json drops a
            // key whose value is null, so a null id leaves uwid out.
            val json = JSONObject(data)
            json.put("uwid", selfRecoderId)
            callJsMethod("brigeGetData", json)
        } catch (e: JSONException) {
            WelderexLogApi.exception(TAG, e)
        }
    }


    /**
     * The key tells the page which character's animation to act on; a null key sends nothing.
     */
    fun resetBishunAnimate(key: String?) {
        WelderexLogApi.error(TAG, "resetBishunAnimate")
        if (key == null) return
        try {
            val json = JSONObject()
            json.put("key", key)
            callJsMethod("resetBishunAnimate", json)
        } catch (e: Exception) {
            WelderexLogApi.exception(TAG, e)
        }
    }

    /**
     * 绘制汉字
     * @param key
     */
    fun gobackLastStep(key: String?) {
        // Invokes the page's gobackLastStep with the character key; a null key sends nothing.
        WelderexLogApi.error(TAG, "gobackLastStep")
        if (key == null) return
        try {
            val json = JSONObject()
            json.put("key", key)
            callJsMethod("gobackLastStep", json)
        } catch (e: Exception) {
            WelderexLogApi.exception(TAG, e)
        }
    }

    /**
     * 绘制汉字
     * @param key
     */
    fun playSvgNextStep(key: String?) {
        // The native name differs from the page function it calls, which is playNextStep.
        WelderexLogApi.error(TAG, "playSvgNextStep")
        if (key == null) return
        try {
            val json = JSONObject()
            json.put("key", key)
            callJsMethod("playNextStep", json)
        } catch (e: Exception) {
            WelderexLogApi.exception(TAG, e)
        }
    }

    /**
     * 绘制汉字
     * @param svgText
     */
    fun loadNewSvg(key: String?, autoPlay: Int, svgText: String?) {
        // hideReplay is always 0. A null key or svgText is left out of the object, since org.json
        // removes keys put with null.
        try {
            val json = JSONObject()
            json.put("key", key)
            json.put("autoPlay", autoPlay)
            json.put("svgText", svgText)
            json.put("hideReplay", 0)
            callJsMethod("loadNewSvg", json)
            WelderexLogApi.error(TAG, "loadNewSvg $json")
        } catch (e: Exception) {
            WelderexLogApi.exception(TAG, e)
        }
    }

    /**
     * 绘制汉字
     * @param svgText
     */
    fun loadNewSvgForShare(svgText: String?) {
        // Sends only svgText, so the page applies its own defaults for key, autoPlay and replay.
        try {
            val json = JSONObject()
            json.put("svgText", svgText)
            callJsMethod("loadNewSvg", json)
            WelderexLogApi.error(TAG, "loadNewSvgForShare loadNewSvg $json")
        } catch (e: Exception) {
            WelderexLogApi.exception(TAG, e)
        }
    }

    /**
     * 绘制汉字
     * @param svgText
     */
    fun loadNewSvgForDictationWordDetail(key: String?, svgText: String?) {
        // Fixed options for the dictation detail: no autoplay, tianzige "1" as a string, a speed
        // rate of 2 and the replay control left visible.
        try {
            val json = JSONObject()
            json.put("key", key)
            json.put("autoPlay", 0) //不自动播放笔顺
            json.put("tianzige", "1")
            json.put("aniSpeedRate", 2)
            json.put("hideReplay", 0)
            json.put("svgText", svgText)
            callJsMethod("loadNewSvg", json)
            WelderexLogApi.error(TAG, "loadNewSvgForDictationWordDetail loadNewSvg $json")
        } catch (e: Exception) {
            WelderexLogApi.exception(TAG, e)
        }
    }

    /**
     * 显示WebView搜索
     */
    fun toggleSearchText() {
        try {
            // Sends an empty-string argument, as the other mask toggles below do.
            callJsMethod("toggleSearchText", "")
            WelderexLogApi.error(TAG, "toggleSearchText()")
        } catch (e: JSONException) {
            WelderexLogApi.exception(TAG, e)
        }
    }

    /**
     * 隐藏WebView搜索
     */
    fun hideFullTextSearch() {
        try {
            callJsMethod("hideMask", "")
            WelderexLogApi.error(TAG, "hideMask()")
        } catch (e: JSONException) {
            WelderexLogApi.exception(TAG, e)
        }
    }

    /**
     * 隐藏webview里面的dialog
     */
    fun hideWebInsideDialog() {
        // Closes both the general mask and the search mask. If the first call throws, the second
        // is skipped.
        try {
            callJsMethod("hideMask", "")
            callJsMethod("hideMask_search", "")
            WelderexLogApi.error(TAG, "hideMask()")
        } catch (e: JSONException) {
            WelderexLogApi.exception(TAG, e)
        }
    }

    /**
     * 基本信息设置完成
     */
    fun settingDone(activeDtype: String?, uwid: String?) {
        try {
            WelderexLogApi.error(TAG, "settingDone()")
            // The bundled book list is only the default value; a sort order already saved under
            // the local preference takes precedence.
            val dtypesConfig = AudioStore.getStringInAsset(BaseApplication.getInstance(), "json/book_list.json") ?: ""
            val bookSortData: String by LocalPreference("word_detail_book_list_sort_data", dtypesConfig)
            var config: JSONObject? = null
            // When both the saved and the default text are empty, _dtypesConfig is left out of the
            // settings entirely.
            if (bookSortData.isNotEmpty()) {
                config = JSONObject()
                config.put("active", activeDtype)
                // Text that is not a JSON object throws here; the handler at the end then logs it,
                // and no settings reach the page.
                val json = JSONObject(bookSortData)
                // Usage 103 is recorded only for a non-empty uwid that DailyFreeQuota reports as free.
                val isFree = if (uwid.isNullOrEmpty()) false else DailyFreeQuota.canFreeUse2(uwid)
                WelderexLogApi.iLog("$TAG->initWordPageHtmlDataBase64() uwid=$uwid isFreeUwid=$isFree")
                if (isFree) {
                    // The !! cannot fail, because isFree is false whenever uwid is null or empty.
                    DailyFreeQuota.incrementDailyCount(103, uwid!!)
                }
                config.put("dtypes", json)
            }
            val settings = JSONObject()
            if (config != null) settings.put("_dtypesConfig", config)
            // Each value below is read from its preference at this moment, so changes made since
            // the last settingDone are included.
            val wordThemeZici: Int by DbPreference("043_02", 0)
            settings.put("theme_type", wordThemeZici)
            // The stored size is sent as it is, without the (value + 8) * 2 mapping that
            // setTextSize applies.
            val fontSize: Int by LocalPreference("word_font_size_eng", 20)
            settings.put("fontSize", fontSize)
            // These four toggles are the ones pageSetting writes; a toggle never set defaults to
            // "1".
            val wordWebChineseConfig: String by DbPreference("098_1", "1")
            val wordWebEnglishConfig: String by DbPreference("098_2", "1")
            val wordWebExpConfig: String by DbPreference("098_3", "1")
            val wordWebMeansConfig: String by DbPreference("098_4", "1")
            val content = JSONObject()
            content.put("chinese", wordWebChineseConfig)
            content.put("english", wordWebEnglishConfig)
            content.put("exp", wordWebExpConfig)
            content.put("means", wordWebMeansConfig)
            settings.put("content", content)
            val voiceSpeed: String by DbPreference("057", "1")
            settings.put("video_speed", voiceSpeed)
            val videoAuto: Int by DbPreference("055", 0)
            // The integer preferences are sent as strings, for example 0 becomes "0".
            settings.put("video_auto", videoAuto.toString())
            val videoPlayAgain: Int by DbPreference("056", 0)
            settings.put("video_playAgain", videoPlayAgain.toString())
            val showContent: Int by DbPreference("053", 1)
            settings.put("showContent", showContent.toString())

            // The page receives its settings before loadZiData is asked for data and before the
            // theme listener runs.
            callJsMethod("settingDone", settings)
            viewModel?.loadZiData()
            onbWebThemeUpdateListener?.onThemeUpdate()
            WelderexLogApi.error(TAG, "settingDone() data: $settings")
        } catch (e: JSONException) {
            WelderexLogApi.exception(TAG, e)
        }
    }

    @JavascriptInterface
    fun beginEvaluating(cdata: String?) {
        WelderexLogApi.error(TAG, "beginEvaluating cdata: $cdata")
        if (cdata.isNullOrEmpty()) return
        try {
            val json = JSONObject(cdata)
            val uwid = json.optString("uwid")
            val callback = json.optString("successCallback")
            // uwid, the callback name and the activity are all required. The task is then launched
            // with this bridge so it can reply to the page.
            if (uwid.isNullOrEmpty() || callback.isNullOrEmpty() || context == null) return
            context?.launch {
                beginEvaluatingTask(this@WordPageJsInterface, uwid, callback)
            }
        } catch (e: JSONException) {
            WelderexLogApi.exception(TAG, e)
        }
    }


    @JavascriptInterface
    override fun popupDict(cdata: String?) {
        WelderexLogApi.error(BaseJsInterface.TAG, "popupDict data: $cdata")
        try {
            val jsonObject = JSONObject(cdata)
            // Only the "highLight" action is handled; every other action is ignored.
            if (jsonObject.optString("action") == "highLight") {
                var prevText = jsonObject.optString("prevText") ?: ""
                var nextText = jsonObject.optString("nextText") ?: ""

                //Select word len
                val ctxWordClickIndex = prevText.length - (if (TextUtils.isEmpty(nextText)) 1 else 0)
                //Complete word
                val completelyWord = "${prevText}${nextText}"

                // With both texts empty, prevText.last() throws NoSuchElementException, which the
                // outer handler logs.
                val selectedDirection = if (nextText.isNotEmpty()) nextText.first() else prevText.last()
                if (TextTools.containsCyrillic(prevText + nextText)) {
                    if (WordSplitter.sharedInstance == null) {
                        // The shared instance is set to the WordSplitter object itself before
                        // wordAt is used.
                        WordSplitter.sharedInstance = WordSplitter
                    }
                    val yn =
                        if (WordSplitter.sharedInstance != null) {
                            WordSplitter.wordAt(ctxWordClickIndex, completelyWord)
                        } else {
                            null
                        }
                    // 以分词结果替换点击位置前后的文本
                    if (yn != null && !yn.text.isNullOrEmpty()) {
                        // If wordAt reports start 6 and end 9 for "новый дом" clicked at 7,
                        // prevText becomes "д" and nextText becomes "ом", so the request carries
                        // just the clicked word.
                        if (yn.start <= ctxWordClickIndex) {
                            prevText = completelyWord.substring(yn.start, ctxWordClickIndex)
                        }
                        if (yn.end >= ctxWordClickIndex) {
                            nextText = completelyWord.substring(ctxWordClickIndex, yn.end)
                        }
                    }
                    // The request runs synchronously on the bridge thread. Only the uwid list
                    // found under data.uwid is used, and a missing array ends the method.
                    val data = NetworkApi.requestClickWord(null, prevText, nextText)
                    if (data != null) {
                        WelderexLogApi.info(BaseJsInterface.TAG, "CLICK_WORD = ${String(data)}")
                        val uwidArray = JSONObject(String(data)).optJSONObject("data").optJSONArray("uwid") ?: return
                        val uwid = ArrayList<String>()
                        for (i in 0 until uwidArray.length()) {
                            uwid.add(uwidArray.get(i).toString())
                        }
                        context?.launch {
                            // The popup job receives the candidate ids and the character at the
                            // click side.
                            PopupDictJob(this@WordPageJsInterface, uwid, selectedDirection).run()
                        }
                    }
                } else {
                    // The dictionary file depends on appTypeDtype from the base class; a missing
                    // dictionary leaves the tap without a popup.
                    val dict = if (appTypeDtype == 8215){
                        AppConfig.getADict(".dict")
                    }else{
                        WelderexAppLexiconApi.getADict("wys_fycdhf_8012.dict")
                    }

                    if (dict!=null){
                        // A null lookup ends the call. A hit is split on tabs into the fields that
                        // PopupDictJob shows.
                        val value= dict.lookup(prevText, nextText) ?: return
                        val contentArray=  value.split("\t")
                        val buffers = ArrayList<String>()
                        buffers.addAll(contentArray)

                        context?.launch {
                            PopupDictJob(this@WordPageJsInterface, buffers, selectedDirection).run()
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Only the message is logged, so failed parses and lookups end silently for the page.
            WelderexLogApi.error(BaseJsInterface.TAG, e.message)
        }
    }

    @JavascriptInterface
    @Throws(JSONException::class)
    fun tellNative(cdata: String?) {
        WelderexLogApi.error(TAG, "tellNative cdata: $cdata")

        // There is no try block here, so malformed JSON throws JSONException to the caller, as
        // declared.
        if (cdata.isNullOrEmpty()) return
        val json = JSONObject(cdata)
        // The keys are checked in a fixed order: hasDialog, shareBishun, toWrite, activeDtype, and
        // then "type". The first one present decides the branch.
        if (json.has("hasDialog")) {
            val hasDialog = json.optString("hasDialog")
            val type = json.optString("type")
            if (!hasDialog.isNullOrEmpty()) {
                // "1" locks vertical scrolling and marks horizontal scrolling, but reports a
                // visible dialog only for type "shuxie". Any other non-empty value undoes all
                // three; an empty value changes nothing.
                if (hasDialog == "1") {
                    onWebDialogShowListener?.onWebScrollX(true)
                    onWebViewScrollEnableListener?.canVerticalScroll(false)
                    if (type == "shuxie") {
                        onWebDialogShowListener?.onWebDialogShow(true)
                    }
                } else {
                    onWebDialogShowListener?.onWebDialogShow(false)
                    onWebDialogShowListener?.onWebScrollX(false)
                    onWebViewScrollEnableListener?.canVerticalScroll(true)
                }
            }
        } else if (json.has("shareBishun")) {
            val uwid = json.optString("key")
            if (!uwid.isNullOrEmpty()) {
                context?.launch {
                    // Sharing runs inside a launched coroutine, while toWrite below calls its
                    // helper directly on the bridge thread, even with an empty key.
                    ClipboardHelper.showShareText(context, uwid)
                }
            }
        } else if (json.has("toWrite")) {
            val uwid = json.optString("key")
            ClipboardHelper.showWordSelfWrite(context, uwid)
        } else if (json.has("activeDtype")) {
            val activeByte = json.optString("activeDtype")
            val uwid = json.optString("uwid")
            if (activeByte != null && viewModel != null) {
                val dtype = viewModel.dictType.toString()
                val userId = WelderexAppAccountApi.currentLoginUserUid
                // Locking HistoryDbGuard serialises this update with other code that locks the
                // same object around the history table.
                synchronized(HistoryDbGuard) {
                    try {
                        val db = BaseApplication.getInstance().openDatabase(true)
                        // Stores the newly chosen dtype on the current user's history row for this
                        // uwid, stamps the modify time and sets state to 2.
                        db?.execSQL(
                            "update table_history set dtype=?, modify_time=?, state=? where uid=? and uwid=? and gtype=?;",
                            arrayOf(activeByte, WelderexAppEnvApi.ts, 2,
                                userId, uwid, "8012"
                            )
                        )
                    } catch (ex: Exception) {
                        WelderexLogApi.exception(HistoryDbGuard.tag, ex)
                    }
                }
                // the lists of looked-up words read rows of a dictionary: they reload now that this one has it
                (context as? BaseActivity)?.hubService?.pageRefreshMap?.postValue(hashMapOf("home_main_activity" to true, "suggestion_activity" to true))
            }

        } else {
            val type = json.optString("type")
            if (type != null) {
                when (type) {
                    "lesson" -> {
                        val id = json.optString("id")
                        val dtype = json.optString("dtype")
                        if (id != null) {
                            // The module intro config is looked up by dtype, and its id goes along
                            // as extra_id; a missing config sends a null id.
                            val configInfo = ConfigRepository.findModuleIntroInfo(dtype, baseViewModel?.gson())
                            val intent = Intent(context, HomeModuleIdiomStoryWebActivity::class.java)
                            intent.putExtra("extra_data", dtype)
                            intent.putExtra("extra_id", configInfo?.id)


                            intent.putExtra("extra_content_id", id)
                            intent.putExtra("extra_page", "go_to_detail_page")
                            context?.startActivity(intent)
                        }
                    }

                    "word" -> {
                        val uwid = json.optString("uwid")
                        val aimUwid = json.optString("aimuwid")
                        val senseIndex = json.optString("senseindex")
                        val wordfinder = json.optString("wordfinder")
                        if (uwid.isNullOrEmpty()) return
                        // In the scene-image screen a word opens only after a confirmed single
                        // tap. The flag is cleared first so one tap opens one page, and the method
                        // returns here either way.
                        if (context is SceneImageWebActivity) {
                            val wView = webView
                            val instance = if (wView is SceneImageWebView) wView else null
                            if (instance != null && instance.singleTap) {
                                val wView1 = webView
                                val instance1 = if (wView1 is SceneImageWebView) wView1 else null
                                instance1?.setSingleTapConfirmed(false)
                                val wordExtraInfo = WordExtraInfo(uwid)
                                wordExtraInfo.auto_uwid = aimUwid
                                wordExtraInfo.senseIndex = senseIndex
                                wordExtraInfo.wordfinder = wordfinder
                                wordExtraInfo.gtype = viewModel?.dictType.toString()
                                (context as SceneImageWebActivity).openWordPages(wordExtraInfo)
                            }
                            return
                        }
                        // When the link points at the word already shown, its sense index and aim
                        // uwid are recorded on the activity before the page is opened again.
                        if (context is WordPagesActivity && (context as WordPagesActivity).currentUwid == uwid) {
                            (context as WordPagesActivity).lastWordUwid = uwid
                            (context as WordPagesActivity).lastWord = senseIndex
                            (context as WordPagesActivity).pendingUwid = aimUwid
                        }
                        val wordExtraInfo = WordExtraInfo(uwid)
                        wordExtraInfo.auto_uwid = aimUwid
                        wordExtraInfo.senseIndex = senseIndex
                        wordExtraInfo.wordfinder = wordfinder
                        wordExtraInfo.gtype = viewModel?.dictType.toString()
                        context?.openWordPages(wordExtraInfo)
                    }

                    "compPic" -> {
                        val selfRecoderId = json.optString("uwid")
                        val url = json.optString("imgurl")
                        // Takes the text after the last slash: "a/b/c.png" gives "c.png"; a URL
                        // with no slash is used whole, since lastIndexOf returns -1.
                        val fileName = url.substring(url.lastIndexOf("/") + 1)
                        val intent = Intent(context, SceneImageShowActivity::class.java)
                        intent.putExtra("extra_file_name", fileName)
                        intent.putExtra("extra_word_uwid", selfRecoderId)
                        context?.startActivity(intent)
                    }
                    "bx" -> {
                        val uwid = json.optString("uwid")
                        val intent =
                            Intent(context, FuluContentWebActivity::class.java)
                        intent.putExtra("extra_word_uwid", uwid)
                        intent.putExtra(
                            "extra_page_type",
                            811
                        )
                        intent.putExtra(
                            "extra_page_title",
                            context?.getString(cn.telleto.android.digitize.wys_modern_russian.R.string.word_bianxi_title)
                        )
                        intent.putExtra("extra_page_from", 1)
                        context?.startActivity(intent)
                    }

                    "fulu" -> {
                        val indexs = json.optString("fuluindex")
                        val subTitle = json.optString("fulusubtitle")

                        context?.launch {
                            // The appendix index and subtitle are passed on as text to fuluTask on
                            // the host's scope.
                            fuluTask(this@WordPageJsInterface, indexs, subTitle)
                        }
                    }

                    "yfjj_fulu" -> {
                        val uwid = json.optString("uwid")
                        val intent =
                            Intent(context, FuluContentWebActivity::class.java)
                        intent.putExtra("extra_word_uwid", uwid)
                        intent.putExtra("extra_page_type", 819)
                        intent.putExtra("extra_page_from", 1)
                        // NEW_TASK lets this start succeed even when the context is not an
                        // activity task.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) // 设置启动标志
                        context?.startActivity(intent)
                    }

                    "chaju" -> {
                        val uwid = json.optString("uwid")
                        val intent =
                            Intent(context, DiscriminationWebActivity::class.java)
                        // The discrimination screen gets page type 813 and the uwid.
                        intent.putExtra("extra_page_type", 813)
                        intent.putExtra("extra_word_uwid", uwid)
                        context?.startActivity(intent)
                    }

                    "video" -> {
                        val lessonId = json.optString("id")
                        val videoId = json.optString("videoid")
                        val videoDtype = json.optString("dtype")
                        val uwid = json.optString("uwid")
                        if (videoId != null) {
                            // Carries the lesson id, dtype and uwid to the player along with the
                            // video id.
                            val extras = VideoPlayExtraData(videoId).apply {
                                this.lessonId = lessonId
                                dtype = videoDtype
                                this.uwid = uwid
                            }
                            val intent = Intent(context, VideoPlayerActivity1::class.java)
                            intent.putExtra("extra_data", extras)
                            intent.putExtra("EXTRA_PAGE", "extra_page_detail")
                            context?.startActivity(intent)
                        }
                    }

                    "ts_share" -> {
                        val uwid = json.optString("uwid")
                        // The word is looked up before the emptiness check, then handed to
                        // tsShareTask together with the uwid.
                        val wordItem = viewModel?.findWordAny(uwid)
                        if (uwid.isNullOrEmpty() || context == null) return
                        context?.launch {
                            tsShareTask(this@WordPageJsInterface, uwid, wordItem)
                        }
                    }

                    "statistic" -> {
                        val uwid = json.optString("uwid")
                        val intent =
                            Intent(context, FuluContentWebActivity::class.java)
                        // Opens the statistics content page, type 820, titled from the string
                        // resource.
                        intent.putExtra(
                            "extra_page_type",
                            820
                        )
                        intent.putExtra("extra_word_uwid", uwid)
                        intent.putExtra(
                            "extra_page_title",
                            context?.getString(cn.telleto.android.digitize.wys_modern_russian.R.string.word_tongji_title)
                        )
                        context?.startActivity(intent)
                    }

                    "pull" -> {
                        // Only switch 1 enables scrolling; any other value, including a missing
                        // one that optInt reads as 0, disables it.
                        if (json.optInt("switch") == 1) {
                            onWebViewScrollEnableListener?.canVerticalScroll(true)
                        } else {
                            onWebViewScrollEnableListener?.canVerticalScroll(false)
                        }
                    }

                    "dialog", "dialog_search" -> {
                        // A dialog and the search dialog are handled alike: an open one locks
                        // vertical scrolling, and a closed one frees it.
                        if (json.optInt("switch") == 1) {
                            onWebDialogShowListener?.onWebDialogShow(true)
                            onWebViewScrollEnableListener?.canVerticalScroll(false)
                        } else {
                            onWebDialogShowListener?.onWebDialogShow(false)
                            onWebViewScrollEnableListener?.canVerticalScroll(true)
                        }
                    }

                    "scrollX" -> {
                        // Both branches leave vertical scrolling enabled; only the
                        // horizontal-scroll flag follows the switch.
                        if (json.optInt("switch") == 1) {
                            onWebDialogShowListener?.onWebScrollX(true)
                            onWebViewScrollEnableListener?.canVerticalScroll(true)
                        } else {
                            //可上下滚动
                            onWebDialogShowListener?.onWebScrollX(false)
                            onWebViewScrollEnableListener?.canVerticalScroll(true)
                        }
                    }

                    "load" -> {
                        val switch = json.optInt("switch")
                        // The listener is called inside a launched coroutine, so it runs on the
                        // host's scope.
                        context?.launch {
                            onLoadingListener?.onLoad(switch)
                        }
                    }

                    "poly" -> {
                        val uwid = json.optString("uwid")
                        val dtype = json.optString("dtype")
                        // Handled only in WordPagesActivity. The pending entry for uwid is created
                        // if absent, then its active dtype is set before the word reopens.
                        if (!uwid.isNullOrEmpty() && context is WordPagesActivity) {
                            viewModel?.let {
                                if (it.pendingRequests[uwid] == null) it.pendingRequests[uwid] = WordExtraInfo(uwid)
                                (it.pendingRequests[uwid] as WordExtraInfo).activeDtype = dtype
                            }
                            (context as WordPagesActivity).openWord(uwid, true)
                        }
                    }
                }
            }
        }
    }

    /**
     * 刷新单词页面收藏状态
     */
    fun reloadCollectionStautes(uwid: String?) {
        // Empty ids are ignored. The reload runs on Dispatchers.IO, off the main thread.
        if (uwid.isNullOrEmpty()) return
        context?.launch(Dispatchers.IO) {
            reloadCollectionTask(this@WordPageJsInterface, uwid)
        }
    }


    //检测是否有权限
    @JavascriptInterface
    fun requestPermission(cdata: String) {
        WelderexLogApi.error(TAG, "requestPermission cdata: $cdata")
        try {
            val json = JSONObject(cdata)
            // Accepts the key either inside "data" or at the top level when "data" is missing or
            // JSON null.
            val uwid =  if(json.isNull("data")) json.optString("key")else  json.optJSONObject("data").optString("key")
            val callback = json.optString("successCallback")

            if (uwid.isNullOrEmpty() || callback.isNullOrEmpty()) return
            val data = JSONObject()
            data.put("key", uwid)
            // A null view model counts as not purchased. A granted check is counted against the
            // daily quota before the page gets permission 1 or 0.
            val purchased = viewModel?.checkPurchase(context, 105, uwid, null) ?: false
            data.put("permission", if (purchased) 1 else 0)
            if (purchased) {
                DailyFreeQuota.incrementDailyCount(105, uwid)
            }
            callJsMethod(callback, data)
        } catch (e: Exception) {
            WelderexLogApi.exception(TAG, e)
        }
    }

    @JavascriptInterface
    fun requestPermission_big(cdata: String) {
        WelderexLogApi.error(TAG, "requestPermission_big cdata: $cdata")
        try {
            val json = JSONObject(cdata)
            // Same reply as requestPermission, but the key must sit inside "data", and a grant
            // does not add to the daily count.
            val uwid = json.optJSONObject("data").optString("key")
            val callback = json.optString("successCallback")
            if (uwid.isNullOrEmpty() || callback.isNullOrEmpty()) return
            val data = JSONObject()
            data.put("key", uwid)
            val purchased = viewModel?.checkPurchase(context, 105, uwid, null) ?: false
            data.put("permission", if (purchased) 1 else 0)
            callJsMethod(callback, data)
            WelderexLogApi.error(TAG, "requestPermission_big sdata: $data")
        } catch (e: Exception) {
            WelderexLogApi.exception(TAG, e)
        }
    }


    @JavascriptInterface
    @Throws(JSONException::class)
    fun getSvg(cdata: String?) {
        WelderexLogApi.error(TAG, "getSvg cdata: $cdata")
        if (cdata.isNullOrEmpty()) return
        // Not wrapped in try: malformed JSON throws JSONException, as declared. A missing "data"
        // object or an empty key sends nothing.
        val param = JSONObject(cdata)
        if (!param.has("data")) return
        val key = param.optJSONObject("data").optString("key")
        val callback = param.optString("successCallback")
        if (key.isNullOrEmpty()) return
        val json = JSONObject()
        json.put("key", key)
        // aniSpeedRate is sent here as the string "2"; the SVG is loaded synchronously, and a null
        // result leaves svgText out.
        json.put("aniSpeedRate", "2")
        json.put("svgText", NetworkApi.loadSvg(key, true))
        callJsMethod(callback, json)
    }

    @JavascriptInterface
    fun stepPlayStart(index: String) {
        WelderexLogApi.error(TAG, "stepPlayStart cdata: $index")
        // Passes the page's step index straight on to the stroke listener, if one is set.
        onStrokePlayListener?.onSvgStepPlayStart(index)
    }

    @JavascriptInterface
    fun stepPlayCompleted(index: String) {
        WelderexLogApi.error(TAG, "stepPlayCompleted cdata: $index")
        onStrokePlayListener?.onSvgStepPlayComplete(index)
    }

    @JavascriptInterface
    fun gobackLastStepCompleted(index: String) {
        WelderexLogApi.error(TAG, "gobackLastStepCompleted cdata: $index")
        onStrokePlayListener?.onSvgStepBackComplete(index)
    }

    @JavascriptInterface
    fun requestAudioUrl(cdata: String?) {
        WelderexLogApi.error(TAG, "requestAudioUrl cdata: $cdata")
        // Two sources are possible: without "name", a file stored locally for the uwid; with
        // "name", a cached or downloaded file that passes a permission check.
        if (cdata.isNullOrEmpty()) return
        try {
            val json = JSONObject(cdata)
            val uwid = json.optString("uwid")
            val lang = json.optString("lang")
            var dir = json.optString("type")
            var audioFile = json.optString("name")
            val extArgu = json.optJSONObject("extArgu")
            if (null == context) {
                // With no context, failure category "1" is reported; the error text is then null,
                // since getString is called on the null context.
                onAudioPlayFailed("1", dir, uwid, extArgu, context?.getString(cn.telleto.android.digitize.wys_modern_russian.R.string.sound_requesting_fail))
                return
            }
            // The local-file branch plays without any purchase check, failing with "1" when the
            // file is absent.
            if (audioFile.isNullOrEmpty()) {
                val localPath = AudioStore.getLocalAudioPath(uwid)
                if (!AudioStore.isFileExists(localPath)) {
                    WelderexLogApi.info(TAG, "$localPath not exist!")
                    onAudioPlayFailed("1", dir, uwid, extArgu, context?.getString(cn.telleto.android.digitize.wys_modern_russian.R.string.sound_requesting_fail))
                    return
                }
                onAudioPlaySuccess(dir, uwid, extArgu, localPath)
            } else {
                // The cache name is the dictType followed by the file name. For example, dictType
                // 5 and "x/y/a.mp3" give "5a.mp3".
                val localSavedPath = "${viewModel?.dictType}" + audioFile.substring(audioFile.lastIndexOf("/") + 1)
                // The permission key is uwid plus lang, or the cache name when uwid is empty.
                val localKey = if (uwid.isNullOrEmpty())  localSavedPath else uwid + (lang ?: "")
                var urlPath: String? =
                    AudioStore.getDirPath(
                        context,
                        "audio/"
                    ) + localSavedPath
                // Names that do not start with "http" are turned into full URLs with buildAudioUrl
                // for the given language.
                if (!audioFile.startsWith("http", false)) {
                    audioFile = AppUrls.buildAudioUrl(lang, audioFile)
                }
                if (!AudioStore.isFileExists(urlPath)) {
                    WelderexLogApi.info(TAG, "$urlPath not exist!")
                    // Downloads into the cache path when no cached copy exists; an empty result
                    // reports category "1" with the error text.
                    urlPath = NetworkApi.downloadFile(audioFile, urlPath)
                    if (urlPath.isNullOrEmpty()) {
                        onAudioPlayFailed("1", dir, uwid, extArgu, context?.getString(cn.telleto.android.digitize.wys_modern_russian.R.string.sound_requesting_fail))
                        return
                    }
                }
                WelderexLogApi.info(TAG, "requestAudioUrl $urlPath is exist!")
                // A file still missing after the download reports category "2" with no message.
                if (!AudioStore.isFileExists(urlPath)) {
                    onAudioPlayFailed("2", dir, uwid, extArgu, "")
                    return
                }


                // The dtype property set by the host, not the message's "type", decides which gate
                // applies.
                if(dtype == "101"){
                    val vip = WelderexAppAuthApi.isAuthorize("2051073", false)
                    if (!(viewModel?.isSuggestActive ?: false) && !vip) {
                        // Without an active suggestion or that authorization, the purchase prompt
                        // is shown and category "3" is reported.
                        ClipboardHelper.showPurchaseDefault(context, 104)
                        onAudioPlayFailed("3", dir, uwid, extArgu, "")
                    } else {
                        onAudioPlaySuccess(dir, uwid, extArgu, urlPath)
                    }
                }else{
                    val canPlay = viewModel?.checkPurchase(context, 104, localKey, null)
                    WelderexLogApi.info(TAG, "requestAudioUrl canPlay = $canPlay!")
                    // Only an explicit false blocks playback. A null result, when viewModel is
                    // missing, lets it play.
                    // checkPurchase counted this play already.
                    if (canPlay == false) {
                        onAudioPlayFailed("3", dir, uwid, extArgu, "")
                        return
                    }
                    onAudioPlaySuccess(dir, uwid, extArgu, urlPath)
                }


            }
        } catch (e: JSONException) {
            WelderexLogApi.exception(TAG, e)
        }
    }


    private fun onAudioPlayFailed(cate: String, dir: String, uwid: String, extArgu: JSONObject?, error: String?) {
        try {
            context?.launch {
                // Runs fetchAudioFallback on the host's scope with the category, error text and
                // original arguments.
                fetchAudioFallback(error, cate, dir, uwid, extArgu, this@WordPageJsInterface)
            }
        } catch (e: JSONException) {
            WelderexLogApi.exception(TAG, e)
        }
    }


    private fun onAudioPlaySuccess(dir: String, uwid: String, extArgu: JSONObject?, url: String?) {
        try {
            val json = JSONObject()
            json.put("url", url)
            json.put("type", dir)
            json.put("uwid", uwid)
            // A null extArgu is left out of the reply, since org.json drops keys put with null.
            json.put("extArgu", extArgu)
            callJsMethod("onRequestAudioUrlSuccess", json)
        } catch (e: JSONException) {
            WelderexLogApi.exception(TAG, e)
        }
    }

    fun enableScreenshotStatus(enable: Boolean) {
        try {
            // true sends state "1", false sends "2".
            var status = if (enable) "1" else "2"
            val json = JSONObject()
            json.put("state", status)
            callJsMethod("toggleScreenshot", json)
        } catch (e: JSONException) {
            WelderexLogApi.exception(TAG, e)
        }
    }

    fun updateScbStatus(uwid: String) {
        try {
            val json = JSONObject()
            val isScb = FavoriteCollectionRepo.isWordInCollection(uwid)
            // The uwid itself is the key, for example {"abc":"1"} for a word in the collection.
            json.put(uwid, if (isScb) "1" else "0")
            callJsMethod("updateScbState", json)
        } catch (e: JSONException) {
            WelderexLogApi.exception(TAG, e)
        }
    }

    fun brigeShowMask() {
        WelderexLogApi.error(TAG, "brigeShowMask()")
        try {
            val json = JSONObject()
            // Always asks for the "fast" mask type.
            json.put("type", "fast")
            callJsMethod("brigeShowMask", json)
        } catch (e: JSONException) {
            WelderexLogApi.exception(TAG, e)
        }
    }

    fun brigeGetTop(screenHeight: Int) {
        try {
            // The height is sent as decimal text.
            callJsMethod("brigeGetTop", screenHeight.toString())
        } catch (e: JSONException) {
            WelderexLogApi.exception(TAG, e)
        }
    }


    @JavascriptInterface
    @Throws(JSONException::class)
    fun videoPlayerDict(cdata: String?) {
        WelderexLogApi.info(TAG, "videoPlayerDict cdata = $cdata")
        cdata?.let {
            val json = JSONObject(it)
            // No try block: a missing "data" object or a missing canPlayVideoIds array throws to
            // the bridge.
            val data = json.optJSONObject("data")
            data.optString("grant")
            val dtype = data.optString("dtype")
            data.optString("wordId")
            val videoId = data.optString("videoId")
            val canPlayVideoIds = data.optJSONArray("canPlayVideoIds")
            val videoList = ArrayList<String>()
            for (index in 0 until canPlayVideoIds.length()) {
                val i = canPlayVideoIds.getString(index)
                videoList.add(i)
            }
            // Opens the player in continuous mode over the allowed ids, with the grant fixed and
            // the info panel shown.
            val videoExtraData = VideoPlayExtraData(videoId).apply {
                this.grant = "2051072"
                this.dtype = dtype
                this.continuousPlay = "1"
                this.videoIdList = videoList
                this.showInfo = "1"
            }
            val intent = Intent(context, VideoPlayerActivity::class.java)
            intent.putExtra("extra_data", videoExtraData)
            context?.startActivity(intent)
        }
    }

    @JavascriptInterface
    fun searchjukuByKey(cdata: String) {
        WelderexLogApi.nLog("searchjukuByKey() cdata = $cdata")
        try {
            val json = JSONObject(cdata)
            json.optString("type")
            val key = json.optString("key")

            // The search screen starts even when the key is empty.
            val intent = Intent(context, SentenceSearchActivity::class.java)
            intent.putExtra("extra_search_key", key)
            context?.startActivity(intent)
        } catch (e: Exception) {
            WelderexLogApi.exception(TAG, e)
        }
    }


    /** The book (dtype) of the page; "101" pages play audio only with suggestions or VIP. */
    @set:JvmName("assignDtype")
    var dtype: String? = null

    /**
     * The property's setter is renamed on the JVM to assignDtype, which leaves the name setDtype
     * free for this explicit function.
     */
    fun setDtype(dtype: String?) {
        this.dtype = dtype
    }

    /**
     * The JVM name avoids a clash with the setter generated for the public onWebDialogShowListener
     * property.
     */
    @JvmName("setOnWebDialogShowListenerFun") fun setOnWebDialogShowListener(listener: OnWebDialogShowListener?) {
        onWebDialogShowListener = listener
    }
}
