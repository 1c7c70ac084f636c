/*
 * Shows a web search for a word passed in the intent, inside a WebView, choosing among engine
 * addresses read from two string arrays. initData does all the setup. It inflates the word menu
 * and leaves only the back, refresh and forward icons, then picks the English or Chinese engine
 * group from DictTextProcessor.matchesFullPattern. It wires the engine buttons to onClick,
 * configures the WebView and its client, and starts the first search. loadSearchUrl maps a button
 * id to an array index and formats that address with the escaped word. It also raises
 * clearHistoryOnLoad, so the client's next history update wipes the back stack and each new engine
 * starts with fresh navigation. The client tints the back and forward icons from canGoBack and
 * canGoForward on every history change, and hides the progress overlay when a page finishes or
 * fails.
 */
package cn.telleto.android.digitize.module.dict.ui

import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.view.View
import android.view.ViewStub
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.wys_modern_russian.R
import com.welderex.log.api.WelderexLogApi
import welderex.hub.ClickActionListener2
import welderex.hub.DictTextProcessor
import welderex.hub.IndexedClickListener

/**
 * 网络搜索
 */
class NetSearchActivity : BaseActivity(), View.OnClickListener {

    private val viewCache = mutableMapOf<Int, View>()
    /**
     * Null when the intent has no word. loadSearchUrl then formats an empty string.
     */
    private var searchWord: String? = null
    private var selectedRadioId: Int? = null
    private var webSettings: WebSettings? = null
    /**
     * Raised by each loadSearchUrl and lowered by the first doUpdateVisitedHistory after it. Only
     * that one update clears the history, so links followed later stay on the back stack.
     */
    private var clearHistoryOnLoad = false
    /**
     * Each array is indexed 0 to 3 by loadSearchUrl, so it needs four entries in the order mapped
     * there. Each entry is used as a String.format pattern with the word as its only argument.
     */
    private var enAddresses: Array<String>? = null
    private var zhAddresses: Array<String>? = null

    override fun getLayoutId(): Int = R.layout.activity_net_search

    override fun initData() {
        enAddresses = resources.getStringArray(R.array.net_addr_en)
        zhAddresses = resources.getStringArray(R.array.net_addr_zh)
        searchWord = intent?.getStringExtra("extra_word")

        (findCachedViewById(R.id.wordMenuViewStub) as ViewStub).inflate()

        (findCachedViewById(R.id.iv_collect) as ImageView).visibility = View.GONE
        (findCachedViewById(R.id.iv_inner_search) as ImageView).visibility = View.GONE
        (findCachedViewById(R.id.iv_full_text_search) as ImageView).visibility = View.GONE
        (findCachedViewById(R.id.iv_content_show) as ImageView).visibility = View.GONE
        (findCachedViewById(R.id.iv_word_share) as ImageView).visibility = View.GONE
        (findCachedViewById(R.id.iv_word_setting) as ImageView).visibility = View.GONE
        (findCachedViewById(R.id.iv_pre_word) as ImageView).visibility = View.VISIBLE
        (findCachedViewById(R.id.iv_word_refresh) as ImageView).visibility = View.VISIBLE
        (findCachedViewById(R.id.iv_word_refresh) as ImageView).setColorFilter(ContextCompat.getColor(this, R.color.english_font_color_title_theme_grey_icon_enable))
        (findCachedViewById(R.id.iv_next_word) as ImageView).visibility = View.VISIBLE

        (findCachedViewById(R.id.iv_pre_word) as ImageView).setOnClickListener(ClickActionListener2(this, 1))
        (findCachedViewById(R.id.iv_word_refresh) as ImageView).setOnClickListener(IndexedClickListener(this, 1))

        // When the word matches, only the zh group is shown; otherwise only the en group is shown.
        // This visibility later decides which group's checked button runs the first search.
        when (DictTextProcessor.matchesFullPattern(searchWord)) {
            true -> {
                (findCachedViewById(R.id.addr_en_layout) as RadioGroup).visibility = View.GONE
                (findCachedViewById(R.id.addr_zh_layout) as RadioGroup).visibility = View.VISIBLE
            }
            false -> {
                (findCachedViewById(R.id.addr_en_layout) as RadioGroup).visibility = View.VISIBLE
                (findCachedViewById(R.id.addr_zh_layout) as RadioGroup).visibility = View.GONE
            }
        }

        (findCachedViewById(R.id.google_en) as RadioButton).setOnClickListener(this)
        (findCachedViewById(R.id.wiki_en) as RadioButton).setOnClickListener(this)
        (findCachedViewById(R.id.weishi_en) as RadioButton).setOnClickListener(this)
        (findCachedViewById(R.id.free_en) as RadioButton).setOnClickListener(this)
        (findCachedViewById(R.id.google_zh) as RadioButton).setOnClickListener(this)
        (findCachedViewById(R.id.wiki_zh) as RadioButton).setOnClickListener(this)
        (findCachedViewById(R.id.bdbk_zh) as RadioButton).setOnClickListener(this)
        (findCachedViewById(R.id.bdhd_zh) as RadioButton).setOnClickListener(this)

        (findCachedViewById(R.id.net_webview) as WebView).scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
        // Read once from the WebView here and changed only in the next lines.
        webSettings = (findCachedViewById(R.id.net_webview) as WebView).settings
        webSettings?.javaScriptEnabled  = true
        webSettings?.cacheMode = WebSettings.LOAD_DEFAULT
        webSettings?.builtInZoomControls = false
        (findCachedViewById(R.id.net_webview) as WebView).webViewClient = object : WebViewClient() {

            // Runs on every history change. The clear comes before the tint check, so after a new
            // engine search both arrows turn gray. Example: on Google, following a result makes
            // back white. Choosing Wiki then raises the flag, its first history update clears the
            // stack, and back goes gray again.
            override fun doUpdateVisitedHistory(view: WebView?, s: String?, b: Boolean) {
                super.doUpdateVisitedHistory(view, s, b)
                WelderexLogApi.nLog("doUpdateVisitedHistory()")
                if (this@NetSearchActivity.clearHistoryOnLoad) {
                    this@NetSearchActivity.clearHistoryOnLoad = false
                    (findCachedViewById(R.id.net_webview) as WebView?)?.clearHistory()
                }
                (findCachedViewById(R.id.iv_pre_word) as ImageView).setColorFilter(
                        when ((findCachedViewById(R.id.net_webview) as WebView).canGoBack()) {
                            true -> ContextCompat.getColor(this@NetSearchActivity, R.color.base_white)
                            else -> ContextCompat.getColor(this@NetSearchActivity, R.color.base_gray)
                        })
                (findCachedViewById(R.id.iv_next_word) as ImageView).setColorFilter(
                        when ((findCachedViewById(R.id.net_webview) as WebView).canGoForward()) {
                            true -> ContextCompat.getColor(this@NetSearchActivity, R.color.base_white)
                            else -> ContextCompat.getColor(this@NetSearchActivity, R.color.base_gray)
                        })
            }

            // Hides the overlay that loadSearchUrl made visible.
            override fun onPageFinished(view: WebView?, url: String?) {
                WelderexLogApi.nLog("onPageFinished() url = $url")
                super.onPageFinished(view, url)
                (findCachedViewById(R.id.progress_layout) as RelativeLayout?)?.visibility = View.GONE
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
            }

            // Hides the overlay here too, so a failed load does not leave it showing.
            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                super.onReceivedError(view, request, error)
                WelderexLogApi.nLog("onReceivedError()")
                (findCachedViewById(R.id.progress_layout) as RelativeLayout).visibility = View.GONE
            }

            // Only logged. The overlay stays until onPageFinished or another error hides it.
            override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
                super.onReceivedHttpError(view, request, errorResponse)
                WelderexLogApi.nLog("onReceivedHttpError()")
            }

            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                // The WebViewClient default cancels the load on an SSL error, so the overlay is
                // hidden here as well.
                super.onReceivedSslError(view, handler, error)
                WelderexLogApi.nLog("onReceivedSslError()")
                (findCachedViewById(R.id.progress_layout) as RelativeLayout).visibility = View.GONE
            }

            // Returning true after loading the URL itself keeps every followed link inside this
            // WebView. The flag is already lowered by then, so these pages stay on the back stack.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                WelderexLogApi.nLog("shouldOverrideUrlLoading() url = $url")
                if (url != null && view != null) {
                    view.loadUrl(url)
                }
                return true
            }
        }
        // The shown group's checked engine (Google, each list's first address) searches the word as the page opens.
        val shown = if ((findCachedViewById(R.id.addr_zh_layout) as RadioGroup).visibility == View.VISIBLE) R.id.addr_zh_layout else R.id.addr_en_layout
        // With no checked button the id is -1, and loadSearchUrl returns through its else branch
        // without loading.
        loadSearchUrl((findCachedViewById(shown) as RadioGroup).checkedRadioButtonId)
    }

    override fun initContent() {

    }

    override fun findCachedViewById(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById<View>(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }

    /**
     * The id is nullable because onClick passes v?.id.
     */
    fun loadSearchUrl(id: Int?) {
        // Raised before the load so the history update it triggers discards the previous engine's
        // pages.
        clearHistoryOnLoad = true
        (findCachedViewById(R.id.progress_layout) as RelativeLayout).visibility = View.VISIBLE
        selectedRadioId = id
        var target: String? = null
        // The en array order is google, wiki, free, weishi, which differs from the order the
        // listeners were attached in. Any other id, null included, returns without a load.
        target = when (id) {
            R.id.google_en -> enAddresses?.get(0)
            R.id.wiki_en -> enAddresses?.get(1)
            R.id.free_en -> enAddresses?.get(2)
            R.id.weishi_en -> enAddresses?.get(3)
            R.id.google_zh -> zhAddresses?.get(0)
            R.id.wiki_zh -> zhAddresses?.get(1)
            R.id.bdbk_zh -> zhAddresses?.get(2)
            R.id.bdhd_zh -> zhAddresses?.get(3)
            else -> return
        }
        // A null target means the matching array was never read. Example: the word "ab c&d" is
        // sent as "ab%20c%26d" into the chosen address.
        if (target != null) {
            // Only the signs that split a query or path are escaped; letters, Cyrillic too, go as typed.
            val word = (searchWord ?: "").replace(Regex("[ &#?]")) { Uri.encode(it.value) }
            (findCachedViewById(R.id.net_webview) as WebView?)?.loadUrl(String.format(target, word))
        }
    }


    override fun onClick(v: View?) {
        // Every engine click reloads, even for the engine already shown, and that also restarts
        // its history.
        loadSearchUrl(v?.id)
    }
}
