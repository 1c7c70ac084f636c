package cn.telleto.android.digitize.module.fulu.ui

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout

import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope

import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.base.BaseBindingFragment
import cn.telleto.android.digitize.repo.web.js.WordPageJsInterface
import cn.telleto.android.digitize.widgets.WordPageWebView
import cn.telleto.android.digitize.wys_modern_russian.R

import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.web.listener.OnWelderexWebLoadListener
import com.prolificinteractive.materialcalendarview.CalendarDay

import welderex.hub.BindingConfig
import welderex.hub.ContentPageWebViewModel
import welderex.hub.DailyRecommendViewModel
import welderex.hub.DailyStudyStore
import welderex.hub.EventTracker
import welderex.hub.WordSearchCacheViewModel
import welderex.hub.FuluContentViewModel
import welderex.hub.openDataStream
import welderex.hub.loadExtraArray
import welderex.hub.currentQueryKey
import welderex.hub.suggestActive

import java.io.InputStream

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONArray
import org.json.JSONObject

/**
 * Bundle keys that newInstance writes and initData reads back.
 */
private const val EXTRA_WORD_UWID = "extra_word_uwid"
private const val EXTRA_WORD_AUTO_UWID = "extra_word_auto_uwid"

/**
 * 单词内容页面
 */
class FuluContentPageWebFragment : BaseBindingFragment(), OnWelderexWebLoadListener,
        WordPageJsInterface.OnWebDialogShowListener {

    /**
     * Passed to openDataStream with every page request that does not take the 820 route.
     */
    var autoUwid: String? = null
    private var webView: WordPageWebView? = null
    var jsInterface: WordPageJsInterface? = null
    var uwid: String? = null
    private var title: String? = null
    /**
     * Filled by loadPage on the IO dispatcher and read by onRequest, so requests served before
     * loading finishes see null.
     */
    private var extraArray: JSONArray? = null

    val contentViewModel by lazy { getFragmentScopeViewModel(ContentPageWebViewModel::class.java) }

    private val toolbarViewModel by lazy { getActivityScopeViewModel(FuluContentViewModel::class.java) }

    private val jsViewModel by lazy { getFragmentScopeViewModel(WordSearchCacheViewModel::class.java) }

    private val repoViewModel by lazy { getFragmentScopeViewModel(DailyRecommendViewModel::class.java) }

    // type codes whose pages count as daily study items
    private val typeCodes = arrayListOf("100", "144", "101", "145", "154", "148")

    override fun getDataBindingConfig(): BindingConfig? {
        return BindingConfig(R.layout.fragment_content_page_web_bg, contentViewModel)
    }

    override fun initData() {
        uwid = arguments?.getString(EXTRA_WORD_UWID)
        autoUwid = arguments?.getString(EXTRA_WORD_AUTO_UWID)
        contentViewModel.viewModelScope.launch {
            loadPage(uwid)
        }
    }

    /**
     * Sets currentQueryKey, marks the page loaded and then loads the URL, all after the extra
     * array is ready. For example, pendingKey "144" maps to lanmu/change/word.html and is in
     * typeCodes, so a study record is saved. Key "140" maps to the same page but is not in
     * typeCodes, so nothing is recorded.
     */
    internal suspend fun loadPage(word: String?) {
        withContext(Dispatchers.IO) {
            extraArray = jsViewModel.loadExtraArray(word)
        }
        jsViewModel.currentQueryKey = word
        contentViewModel.pageLoaded.value = true
        val today = CalendarDay.today()
        // suggestActive is set only when the toolbar's selected day is today and the key is "101".
        if (today == toolbarViewModel.selectedDay && toolbarViewModel.pendingKey == "101") {
            jsViewModel.suggestActive = true
        }
        var url = ""
        // A null or unlisted key falls through to the express page.
        when (toolbarViewModel.pendingKey) {
            "101" -> {
                url = "lanmu/xc/word.html"
            }
            "140", "144" -> {
                url = "lanmu/change/word.html"
            }
            "145", "148" -> {
                url = "lanmu/question/word.html"
            }
            "154" -> {
                url = "lanmu/idiom/word.html"
            }
            else -> {
                url = "lanmu/express/word.html"
            }
        }
        // Nothing is loaded if initView has not yet created webView.
        webView?.loadUrl("https://localhost/$url")

        val typeCode = toolbarViewModel.pendingKey
        // The key is posted as a string paired with true, so a null key becomes "null".
        pageStateViewModel?.pendingToasts?.value = typeCode.toString() to true
        if (typeCodes.contains(toolbarViewModel.pendingKey)) {
            // the shared view model is created before the study record is saved
            repoViewModel
            // The record is skipped when the key or word is null, but both tracking events below
            // are still logged.
            if (typeCode != null && word != null) {
                DailyStudyStore.save(typeCode, word)
            }
            EventTracker.put("wys_ehhe_8012", "home_daily_study_item_$typeCode", "${true}")
            EventTracker.put("wys_ehhe_8012",
                    "home_daily_study_item_time_$typeCode",
                    WelderexAppEnvApi.getServertime().toString())
            pageStateViewModel?.enabledState?.value = true
        }
    }

    override fun initView() {
        // The JS interface needs the web view and the web view needs the interface, so the
        // interface is created first and given the view afterwards.
        jsInterface = WordPageJsInterface(jsViewModel, activity as BaseActivity?)
        webView = WordPageWebView(BaseApplication.instance, jsInterface!!, this)
        jsInterface?.setWebView(webView!!)
        jsInterface?.setOnWebDialogShowListener(this)
        // The type is passed once, at creation, so later changes to pendingKey do not reach the
        // interface.
        jsInterface?.setDtype(toolbarViewModel.pendingKey)
        // The container is emptied first so that it only ever holds this fragment's web view.
        requireView().findViewById<FrameLayout>(R.id.webview_content).run {
            removeAllViews()
            addView(webView)
        }
        // Whatever layout params the view was added with are reset to fill the container.
        val layoutParams = webView!!.layoutParams as FrameLayout.LayoutParams
        layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT
        layoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT
        webView?.layoutParams = layoutParams
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDestroyView() {
        // The web view is released before super tears down the view hierarchy.
        webView?.release()
        super.onDestroyView()
    }


    override fun onPageFinished(url: String?) {
    }

    override fun onPageStarted(url: String?) {
    }

    override fun onPause() {
        // Audio is paused before the web view itself is paused.
        jsInterface?.pauseAudioPlay()
        webView?.onPause()
        super.onPause()
    }

    override fun onProgressChanged(progress: Int) {
    }

    override fun onRequest(url: String?): InputStream? {
        // A null key goes to the else branch, and a key that is not numeric makes toInt throw
        // NumberFormatException. Key "820" is handled by handleLocalRequest with empty callbacks.
        return when (toolbarViewModel.pendingKey?.toInt()) {
            820 -> jsViewModel.handleLocalRequest(url, {}, {})
            else -> jsViewModel.openDataStream(url, extraArray, autoUwid)
        }
    }

    override fun onResume() {
        super.onResume()
        webView?.onResume()
    }

    override fun onScaleChanged(oldScale: Float, newScale: Float) {
    }

    override fun onScrollChanged(scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        contentViewModel.wordInfo.observe(viewLifecycleOwner, Observer {
            // The headline falls back from title to word to an empty string.
            var headline = it.title ?: it.word ?: ""
            if (it.h != null) {
                jsInterface?.onGetPageDataSuccess(it.h.toString())
                // h is parsed as JSON, and a non-empty "headline" field overrides the fallback.
                // For example, {"headline":"X"} yields the title "X".
                val obj = JSONObject(it.h.toString())
                val dataheadline = obj.optString("headline")
                if (!dataheadline.isNullOrEmpty()) {
                    headline = dataheadline
                }
            } else {
                jsInterface?.onGetPageDataSuccess(it.fullData ?: contentViewModel.gson.toJson(it))
            }
            // Word info shows toolbar button one, while raw page data hides it.
            toolbarViewModel.toolbarConfigLiveData.value?.drawableBtnOneVisible?.set(true)
            title = headline
            toolbarViewModel.spannableLiveData.postValue(title)
        })
        contentViewModel.pageData.observe(viewLifecycleOwner, Observer {
            toolbarViewModel.toolbarConfigLiveData.value?.drawableBtnOneVisible?.set(false)
            jsInterface?.onGetPageDataSuccess(it)
            // This title is stored but not posted to spannableLiveData, unlike the word-info path.
            title = JSONObject(it).optString("title")
        })
        jsViewModel.queryLive.observe(viewLifecycleOwner, Observer {
            // Each query change reloads the content, and the type key is passed only for
            // daily-study codes. A null uwid is sent as the string "null".
            if (typeCodes.contains(toolbarViewModel.pendingKey)) {
                contentViewModel.loadContent(uwid.toString(), toolbarViewModel.pendingKey)
            } else {
                contentViewModel.loadContent(uwid.toString(), null)
            }
        })
    }

    override fun onWebDialogShow(show: Boolean) {
        (activity as? FuluContentWebActivity)?.let { webActivity ->
            webActivity.launch {
                webActivity.setWebDialogShowing(show)
            }
        }
    }

    override fun onWebScrollX(scrollable: Boolean) {
    }

    companion object Factory {
        /**
         * Both ids go into the arguments so initData can restore them.
         */
        fun newInstance(uWid: String?, autoUwid: String?) =
                FuluContentPageWebFragment().apply {
                    arguments = bundleOf(
                            EXTRA_WORD_UWID to uWid,
                            EXTRA_WORD_AUTO_UWID to autoUwid
                    )
                }
    }


    /** Closes the dialog the page shows, if any. */
    fun alertDismiss() {
        // Calls the page's JavaScript function alertDismiss, and does nothing before initView has
        // created jsInterface.
        jsInterface?.callJsMethod("alertDismiss")
    }
}
