/*
 * Shows a web page inside an edge-to-edge screen whose toolbar layout, title, share button and
 * back behaviour are chosen from intent extras. initViews builds the web view in code with the
 * application context and links it to a JS bridge and a chrome client. readIntentExtras picks the
 * URL, starts loading it and sets up the toolbar, so it relies on webView already being created.
 * While pages load, the web view calls this activity back to supply local HTML, generated guide
 * images or PHP responses, and to push the app version into each finished page. File uploads go
 * from onShowFileChooser to a picker activity and back through onActivityResult, which share the
 * pending fileUploadCallback.
 */
package cn.telleto.android.digitize.module.set.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.KeyEvent
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat

import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.repo.web.js.BigImageJsInterface
import cn.telleto.android.digitize.wys_modern_russian.R

import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.api.WelderexAppThreadApi
import com.welderex.log.api.WelderexLogApi
import com.welderex.web.listener.OnWelderexWebLoadListener
import com.welderex.web.view.WelderexWebView

import welderex.hub.BackClickListener
import welderex.hub.CloseClickListener
import welderex.hub.DimenUtils
import welderex.hub.LongClickBlocker
import welderex.hub.QrCodeGenerator
import welderex.hub.RequestHandler
import welderex.hub.ShareClickListener
import welderex.hub.AppVersionInfo

import java.io.ByteArrayInputStream
import java.io.InputStream

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.json.JSONException
import org.json.JSONObject

/**
 * Acts as the load listener passed to the web view in initViews, so page and resource events from
 * that view arrive at onPageStarted, onPageFinished, onRequest and the scroll, scale and progress
 * methods below.
 */
class WebShowActivity : BaseActivity(), OnWelderexWebLoadListener {

    /**
     * Built on first use in initViews, once the window exists.
     */
    private val insetsController by lazy { WindowInsetsControllerCompat(window, window.decorView) }
    /**
     * Used only by onRequest, for localhost pages and PHP URLs.
     */
    private val requestApi by lazy { getViewModel(RequestHandler::class.java) }

    /** 是不是支持缩放 默认false **/
    private var supportZoom = false

    /** 是不是支持分享 默认false **/
    private var supportShare = false

    private var url: String? = null
    private var title: String? = null

    /** 网站类型 用来区分 google/wiki/dict_more **/
    private var webSite: String? = null

    /** google/wiki 里面搜索的词汇 **/
    private var searchKey: String? = null
    /**
     * Holds the single pending upload request. onShowFileChooser sets it and onActivityResult
     * answers it and clears it; a newer chooser simply replaces it.
     */
    private var fileUploadCallback: ValueCallback<Array<Uri>>? = null
    /**
     * Mode text "0" to "5" picks the toolbar layout in readIntentExtras; in handleBack, "2" is the
     * only mode that steps back through page history.
     */
    private var closeMode: String = "0"
    private var jsInterface: BigImageJsInterface? = null
    private var webView: WelderexWebView? = null

    override fun getLayoutId(): Int = R.layout.activity_clean_webview

    override fun initViews() {
        windowMode = 3
        // The layout draws under the status bar, so the toolbar is pushed down by hand a few lines
        // below.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        DimenUtils.initStatusBar(this)
        //黑色状态栏模式
        insetsController.isAppearanceLightStatusBars = true
        val params = findViewById<View>(R.id.include_toolbar_layout).layoutParams as RelativeLayout.LayoutParams
        // For example, a 72 px status bar plus 6 dp at density 3 (18 px) puts the toolbar 90 px
        // from the top.
        params.topMargin = DimenUtils.getStatusBarHeight(hostActivity) + DimenUtils.dp2px(hostActivity, 6F)
        jsInterface = BigImageJsInterface(hostActivity)
        findViewById<ImageView>(R.id.iv_close).run {
            setOnClickListener(CloseClickListener(this@WebShowActivity, 3))
        }
        findViewById<View>(R.id.iv_back)
            ?.setOnClickListener(BackClickListener(this, 2))
        // The view is created in code rather than inflated; jsInterface!! depends on the bridge
        // being created just above.
        BaseApplication.instance.let { ctx ->
            // 使用 Application 上下文创建 WebView
            webView = WelderexWebView(ctx, jsInterface!!, this).apply {
                // This client handles file choosing and page titles; readIntentExtras may swap it
                // for a subclass when no title is passed.
                setWebChromeClient(FileChooserChromeClient())
            }
        }
        webView!!.apply {
            setOnLongClickListener(LongClickBlocker())
        }
        findViewById<FrameLayout>(R.id.webview_content).run {
            // Clearing the container first keeps a single web view in it, even if this runs again.
            removeAllViews()
            addView(webView)
        }
        // The cast works because addView into a FrameLayout gave the view FrameLayout params;
        // reassigning them applies match-parent in both directions.
        with(webView!!.layoutParams as FrameLayout.LayoutParams) {
            width = FrameLayout.LayoutParams.MATCH_PARENT
            height = FrameLayout.LayoutParams.MATCH_PARENT
            webView!!.layoutParams = this
        }
        // The bridge gets the view only after it exists, so script calls can reach it.
        jsInterface?.apply {
            setWebView(webView)
        }
    }

    override fun readIntentExtras() {
        // A missing extra falls back to mode "0".
        closeMode = intent.getStringExtra("extra_close_mode") ?: "0"
        url = intent.getStringExtra("extra_show_url")
        title = intent.getStringExtra("extra_show_title")
        searchKey = intent.getStringExtra("extra_search_key")
        supportZoom = intent.getBooleanExtra("extra_support_zoom", false)
        supportShare = intent.getBooleanExtra("extra_support_share", false)
        intent.getBooleanExtra("extra_need_intercept", true)
        webSite = intent.getStringExtra("extra_web_site")
        // A known site type overrides the URL from the extra; any other value keeps it. searchKey
        // is appended unencoded, and a null key becomes the text null, so "wiki" with "apple" ends
        // in wiki/apple.
        if (!webSite.isNullOrEmpty()) {
            when (webSite) {
                "google" -> {
                    url = "https://translate.google.cn/m/translate#en/zh-CN/" + searchKey
                }
                "wiki" -> {
                    url = "https://en.m.wikipedia.org/wiki/" + searchKey
                }
                "dict_more" -> {
                    url = "https://about.test.examplesite.example/more/41001/"
                }
            }
        }
        // Kotlin's toString on a null URL gives the text null; if the view has not been created
        // yet, nothing loads.
        webView?.loadUrl(url.toString())
        // Modes 0 and 2 show a back arrow, 1 shows a close icon on the back button, 3 keeps the
        // toolbar without it, 4 hides the toolbar and shows the separate close button, and 5 hides
        // both. Any other value leaves the layout as inflated.
        when (closeMode) {
            "0" -> {

                findViewById<ImageView>(R.id.iv_close).visibility = View.GONE
                //开启 top bar
                findViewById<View>(R.id.include_toolbar_layout).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.iv_back).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.iv_back).setImageResource(R.drawable.ic_common_back)
            }
            "1" -> {

                findViewById<ImageView>(R.id.iv_close).visibility = View.GONE
                //开启 top bar
                findViewById<View>(R.id.include_toolbar_layout).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.iv_back).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.iv_back).setImageResource(R.drawable.ic_title_close)
            }
            "2" -> {

                findViewById<ImageView>(R.id.iv_close).visibility = View.GONE
                //开启 top bar
                findViewById<View>(R.id.include_toolbar_layout).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.iv_back).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.iv_back).setImageResource(R.drawable.ic_common_back)
            }
            "3" -> {

                findViewById<ImageView>(R.id.iv_close).visibility = View.GONE
                findViewById<View>(R.id.include_toolbar_layout).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.iv_back).visibility = View.GONE
            }
            "4" -> {

                //隐藏 top bar
                findViewById<ImageView>(R.id.iv_close).visibility = View.VISIBLE
                findViewById<View>(R.id.include_toolbar_layout).visibility = View.GONE
            }
            "5" -> {

                //隐藏 top bar
                findViewById<ImageView>(R.id.iv_close).visibility = View.GONE
                findViewById<View>(R.id.include_toolbar_layout).visibility = View.GONE
            }
        }
        // A passed title stays fixed; without one, the page's own title fills the toolbar.
        if (!title.isNullOrEmpty()) {
            findViewById<TextView>(R.id.tv_toolbar_title).text = title
        } else {
            // 没有传入标题时使用网页标题
            webView?.setWebChromeClient(object : FileChooserChromeClient() {
                override fun onReceivedTitle(webView: WebView, title: String) {
                    super.onReceivedTitle(webView, title)
                    if (title.isNotEmpty()) {
                        findViewById<TextView>(R.id.tv_toolbar_title).text = title
                    }
                }
            })
        }
        // The share button stays hidden unless the extra asks for it.
        if (supportShare) {
            //显示 分享按钮
            findViewById<ImageView>(R.id.iv_toolbar_right2).run {
                visibility = View.VISIBLE
                setImageResource(R.drawable.ic_tab_share)
                setOnClickListener(ShareClickListener(this@WebShowActivity, 5))
            }
        }

        // The title is appended as it is, so an absent title gives a key ending in null.
        statsKey = "app_41_" + title
    }

    /**
     * Only request code 1 is handled, matching the code used in onShowFileChooser.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        WelderexLogApi.apply {
            nLog("${logTag()} onActivityResult requestCode=$requestCode resultCode=$resultCode datastring= ${data?.dataString ?: ""}")
            when(requestCode) {
                1 -> {
                    if(fileUploadCallback == null) {
                        nLog("${logTag()} onActivityResult fileUploadCallback == null return")
                        return@apply
                    }
                    var results: Array<Uri>? = null
                    // A cancelled or empty result still answers the callback with null, so the
                    // page learns that the chooser closed.
                    if (resultCode != Activity.RESULT_OK || data == null) {
                        // 没有返回或者返回空, 选择失败.
                        nLog("${logTag()} onActivityResult onReceiveValue null")
                        fileUploadCallback?.onReceiveValue(null)
                        fileUploadCallback = null
                    } else {
                        // Only the single URI in dataString is passed on; a result with no data
                        // string also answers null.
                        data.dataString?.run {
                            results = arrayOf(Uri.parse(this))
                        }
                        results?.run {
                            nLog("${logTag()} onActivityResult onReceiveValue results.size= $size")
                            fileUploadCallback?.onReceiveValue(this)
                        } ?: kotlin.run {
                            nLog("${logTag()} onActivityResult results= null onReceiveValue null")
                            fileUploadCallback?.onReceiveValue(null)
                            fileUploadCallback = null
                        }
                    }
                    //不管成功，失败 都要 将 callback 设置为null
                    fileUploadCallback = null
                }
            }
        }
    }

    /**
     * Open and inner so readIntentExtras can subclass it and both can reach the activity's title,
     * callback and views.
     */
    open inner class FileChooserChromeClient : WebChromeClient() {
        override fun onReceivedTitle(webView: WebView, title: String) {
            super.onReceivedTitle(webView, title)
            // Page titles apply only when no title came in the intent.
            if (title.isNotEmpty() && this@WebShowActivity.title.isNullOrEmpty()) {
                findViewById<TextView>(R.id.tv_toolbar_title).text = title
            }
        }

        override fun onShowFileChooser(
            webView: WebView,
            filePathCallback: ValueCallback<Array<Uri>>,
            fileChooserParams: WebChromeClient.FileChooserParams
        ): Boolean {
            // Stored before launching, because the answer arrives later in onActivityResult.
            fileUploadCallback = filePathCallback
            WelderexLogApi.nLog("${logTag()} onActivityResult onShowFileChooser type==${fileChooserParams.acceptTypes.joinToString(",")}")
            val intent = fileChooserParams.createIntent()
            return try {
                // 类型不含 "/" 时根据 acceptTypes 重新设置
                if (intent.type != null && !intent.type!!.contains("/")) {
                    val transType = fileChooserParams.acceptTypes.joinToString(",")
                    if (transType.contains("doc")) {
                        intent.type = "application/msword"
                    } else if (transType.contains("video")) {
                        intent.type = "video/*"
                    } else {
                        intent.type = "application/*"
                    }
                }
                WelderexLogApi.nLog("${logTag()} real openActivity type=${intent.type}")
                // Request code 1 links this launch to onActivityResult.
                startActivityForResult(intent, 1)
                true
            } catch (e: Exception) {
                WelderexLogApi.exception("WebShowActivity  onShowFileChooser err: ", e)
                fileUploadCallback = null
                false
            }

        }
    }

    override fun onDestroy() {
        // The auth call runs as a background task, queued before the activity is torn down.
        WelderexAppThreadApi.executeTask {
            WelderexAppRequestApi.auth()
        }
        super.onDestroy()
        // The web view is released after the base class has finished its own teardown.
        webView?.release()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The back key is always consumed here; handleBack decides between page history and
        // closing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    fun handleBack() {
        // Only mode "2" walks back through page history; every other mode, or an empty history,
        // closes the screen.
        if (closeMode.isNotEmpty() && closeMode == "2") {
            if (webView != null && webView!!.canGoBack()) {
                webView?.goBack()
                return
            }
        }
        onBackPressed()
    }

    override fun onPageStarted(url: String?) {
    }

    /**
     * After each load, the page's refreshAppVersion script function gets a JSON object; version
     * 1.2 produces refreshAppVersion({"version":"V 1.2"}).
     */
    override fun onPageFinished(url: String?) {
        try {
            val script = "javascript:refreshAppVersion(" + JSONObject().apply {
                put("version", "V " + AppVersionInfo.version() + "")
            }.toString() + ");"
            webView?.loadUrl(script)
        } catch (e: JSONException) {
            WelderexLogApi.exception(logTag(), e)
        }
    }

    /**
     * Returns a stream to serve for the URL, or null when this method has no content of its own
     * for it.
     */
    override fun onRequest(url: String?): InputStream? {
        return try {
            // Localhost HTML pages also set zoom support, switching to the main dispatcher for the
            // view call.
            if (url?.isNotEmpty() == true && url.startsWith("https://localhost/")) {
                if (url.endsWith(".html")) {
                    launch(Dispatchers.Main) {
                        webView?.setSupportZoom(supportZoom)
                    }
                }
                requestApi.loadHtml(url)
            } else if (url?.contains("guide/") == true) {
                //显示图片
                val index = url.indexOf(".png")
                val lastName = url.substring(index - 1, index)
                val bytes = QrCodeGenerator.getImageBytes(lastName.toInt(), hostActivity)
                // An empty or null byte result serves nothing.
                if (bytes?.isNotEmpty() == true) ByteArrayInputStream(bytes) else null
            } else if (url?.contains("examplesite") == true && url.contains("php")) {
                requestApi.loadPhp(url)
            } else {
                null
            }
        } catch (e: Exception) {
            // Any failure is logged and serves nothing, so a bad request doesn't crash page
            // loading.
            WelderexLogApi.exception(logTag(), e)
            null
        }
    }

    /**
     * Empty implementations kept only to satisfy the load listener interface.
     */
    override fun onScrollChanged(scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
    }

    override fun onScaleChanged(oldScale: Float, newScale: Float) {
    }

    override fun onProgressChanged(progress: Int) {
    }

    companion object {
        /** The default close mode ("0": top bar with the back arrow). */
        const val INDEX = "0"
    }
}
