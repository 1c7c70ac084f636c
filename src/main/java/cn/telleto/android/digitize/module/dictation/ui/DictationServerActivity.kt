/*
 * Shows a dictation page in a web view and supplies each page resource from the network layer, a
 * cache or a built-in error page. initViews reads the class, action and dtype extras, installs the
 * web view and loads a localhost index URL. onRequest then answers each intercepted URL: the index
 * comes from requestDtypeData with urlAction, other .php/.html pages come through
 * fetchMessageForUrl, and any remaining file comes from AudioCache or a download. Page start and
 * finish toggle the web view and the loading overlay, and a message event on the view model opens
 * DictationPlayActivity.
 */
package cn.telleto.android.digitize.module.dictation.ui

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.lifecycle.Observer
import cn.telleto.android.digitize.databinding.ActivityDictationWebDetailBinding
import cn.telleto.android.digitize.module.base.BaseBindingActivity
import cn.telleto.android.digitize.pojo.BaseToolbarConfig
import cn.telleto.android.digitize.repo.network.NetworkApi
import cn.telleto.android.digitize.wys_modern_russian.R
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.log.api.WelderexLogApi
import com.welderex.web.listener.OnWelderexWebLoadListener
import com.welderex.web.view.WelderexWebView
import welderex.hub.AudioCache
import welderex.hub.BindingConfig
import welderex.hub.HomeworkViewModel
import welderex.hub.MenuItemClickListener
import welderex.hub.OnClickDispatcher
import welderex.hub.PreferenceDelegate
import welderex.hub.RecordJsInterface
import org.json.JSONObject
import java.io.ByteArrayInputStream
import java.io.InputStream

class DictationServerActivity : BaseBindingActivity(), OnWelderexWebLoadListener {
    /**
     * Set from the "url_class" extra in initViews and passed as the last argument to both
     * requestDtypeData calls, so a request made before initViews sends null.
     */
    var urlClass: String? = null
    /**
     * Set from the "url_action" extra; used only as the action for the index page request in
     * onRequest.
     */
    var urlAction: String? = null

    inner class PageActionHandler {

    }

    /**
     * Overwritten by the "dtype" extra in initViews, which falls back to the same 5011. It is sent
     * as a string to requestDtypeData and is the first argument to AudioCache load and save.
     */
    var dictationType: Int = 5011

    private val viewModel by lazy {
        getViewModel(HomeworkViewModel::class.java)
    }

    fun getDictationViewModel(): HomeworkViewModel = viewModel
    /**
     * Compared with 0 to pick the student title and menu. Any other value, such as the -1 given to
     * the delegate, picks the teacher ones.
     */
    val currentSelectedPreference: Any? by PreferenceDelegate(
        "studypreference",
        -1
    )

    /**
     * The bridge and the web view refer to each other. The web view is built with this bridge, and
     * initViews later hands the web view back to the bridge through setWebView.
     */
    private val webViewBridge: RecordJsInterface by lazy {
        RecordJsInterface(this)
    }

    /**
     * The activity is passed as the OnWelderexWebLoadListener, so the page, scroll, scale and
     * request callbacks below belong to this view.
     */
    private val webView: WelderexWebView by lazy {
        WelderexWebView(this, webViewBridge, this)
    }

    @JvmName("getWebViewFun") fun getWebView(): WelderexWebView = webView

    /**
     * Uses postValue, so the config is delivered on the main thread even when this runs off it.
     * onReceivedTitle later overwrites the title of whatever config is current.
     */
    override fun setupToolbar() {
        val config = getDictationViewModel().toolbarConfig
        val data = BaseToolbarConfig().apply {
            title.set(
                if (currentSelectedPreference == 0) {
                    getString(R.string.dictation_title_student)
                } else {
                    getString(R.string.dictation_title_teacher)
                }
            )
            backClickListener = OnClickDispatcher(this@DictationServerActivity, 3)
        }
        config.postValue(data)
    }

    /** Fetch network message for page requests. */
    fun fetchMessageForUrl(url: String): String? {
        return try {
            val paramsJson = JSONObject()
            var targetUrl = url
            if ((targetUrl.contains("?") && targetUrl.contains("="))) {
                val shortUrl = targetUrl.substring(0, targetUrl.indexOf("?"))
                val queryPart = targetUrl.substring(targetUrl.indexOf("?") + 1)
                queryPart.split("&").forEach { param ->
                    if (param.contains("=")) {
                        paramsJson.put(param.substring(0, param.indexOf("=")), param.substring(param.indexOf("=") + 1))
                    }
                }
                targetUrl = shortUrl
            }
            val response =
                NetworkApi.helper.requestDtypeData(dictationType.toString(), targetUrl, null, paramsJson, urlClass)
            // Only state 1 counts as success. Any other state or any exception returns null, which
            // onRequest treats as an empty resource.
            if (response.state == 1) response.msg else null
        } catch (e: Exception) {
            WelderexLogApi.exception(logTag, e)
            null
        }
    }

    override fun initViews() {
        urlClass = intent.getStringExtra("url_class")
        urlAction = intent.getStringExtra("url_action")
        dictationType = intent.getIntExtra("dtype", 5011)

        val binding = dataBinding as ActivityDictationWebDetailBinding
        binding.webviewContent.apply {
            // Clears the container so it holds only this web view. addView gives the child the
            // container's default layout params, and the cast below relies on those being
            // FrameLayout params.
            removeAllViews()
            addView(getWebView())
        }
        val layoutParams = getWebView().layoutParams as FrameLayout.LayoutParams
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        getWebView().layoutParams = layoutParams

        webViewBridge.setWebView(getWebView())

        getWebView().webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                // Replaces the toolbar title with the page's own title. It does nothing if the
                // config posted by setupToolbar has not arrived yet.
                getDictationViewModel().toolbarConfig.value?.title?.set(title)
            }
        }
        // onRequest answers this URL by its "dictation_index.html" ending with content from
        // requestDtypeData.
        getWebView().loadUrl("https://localhost/dictation_index.html")

        val isStudent = currentSelectedPreference == 0
        val menuRes = if (isStudent) {
            R.menu.menu_dictation_student
        } else {
            R.menu.menu_dictation_teacher
        }
        binding.toolBar.toolBar.inflateMenu(menuRes)
        binding.toolBar.toolBar.setOnMenuItemClickListener(MenuItemClickListener(this, isStudent))

        // A null or empty event content skips navigation. Otherwise DictationPlayActivity receives
        // the content as the dictation id, with "1" as the from value.
        getDictationViewModel().messageEvent.observe(this, Observer { event ->
            val data: String? = event.getContentOnly()
            if (data.isNullOrEmpty()) {
                return@Observer
            }
            showLoading()
            val intent = Intent(this, DictationPlayActivity::class.java)
            intent.putExtra("extra_dictation_id", data)
            intent.putExtra("extra_dictation_from", "1")
            startActivity(intent)
            hideLoading()
        })
    }

    override fun getBindingConfig(): BindingConfig {
        val config = BindingConfig(R.layout.activity_dictation_web_detail, getDictationViewModel())
        // binding variable id for the page handler
        config.addBindingVariable(13, PageActionHandler())
        return config
    }

    override fun onProgressChanged(progress: Int) {

    }

    override fun onScrollChanged(currentX: Int, currentY: Int, previousX: Int, previousY: Int) {

    }

    override fun onScaleChanged(previousScaleFactor: Float, currentScaleFactor: Float) {

    }

    /**
     * Start hides the web view and shows the overlay, and finish does the reverse. Both go through
     * updateLoadingState.
     */
    override fun onPageStarted(url: String?) {
        updateLoadingState(false, false, false, true)
    }

    override fun onPageFinished(url: String?) {
        updateLoadingState(true, false, false, false)
    }

    /**
     * Returns the body for an intercepted URL. A null URL or any exception returns null.
     */
    override fun onRequest(url: String?): InputStream? {
        if (url == null) {
            return null
        }
        var now = url
        // Removes the "#" characters, so "…/dictation_index.html#" becomes
        // "…/dictation_index.html" and the ending checks below match.
        if (now.isNotEmpty() && now.endsWith("#")) {
            now = now.replace("#", "")
        }
        return try {
            var data = when {
                // This branch is checked first, so the index is fetched with urlAction and empty
                // params, even though the URL also contains ".html".
                now.endsWith("dictation_index.html") -> {
                    val response = NetworkApi.helper.requestDtypeData(
                        dictationType.toString(), null,
                        urlAction, JSONObject(), urlClass
                    )
                    if (response.state == 1) {
                        response.msg?.toByteArray()
                    } else null
                }

                // Any URL containing ".php" or ".html" anywhere, including in its query, is
                // fetched through fetchMessageForUrl.
                now.contains(".php") || now.contains(".html") -> {
                    var asset = fetchMessageForUrl(now)
                    if (asset != null && asset.contains("x-oss-process=image")) {
                        asset = asset.replace("http://", "https://")
                    }
                    asset?.toByteArray()
                }

                else -> {
                    var cached = AudioCache.load(dictationType.toString(), now)
                    if (cached == null) {
                        if (!now.startsWith("https://localhost/")) {
                            cached = WelderexAppRequestApi.downloadFileRequest(now)
                            AudioCache.save(dictationType.toString(), now, cached)
                        }
                    }
                    cached
                }
            }
            // A missing or empty body is logged. Page URLs get the built-in error page instead. A
            // null body for any other resource makes the ByteArrayInputStream constructor throw,
            // and the catch turns that into null.
            if (data == null || data.isEmpty()) {
                WelderexLogApi.error(logTag, "empty resource: $now")
                if (now.contains(".php") || now.contains(".html")) {
                    data = WEB_ERROR_PAGE_HTML.toByteArray()
                }
            }
            ByteArrayInputStream(data)
        } catch (e: Exception) {
            null
        }
    }

    /** Toggle web view and loader visibility. */
    fun updateLoadingState(errorVisible: Boolean, errorEmpty: Boolean, empty: Boolean, loading: Boolean) {
        // errorVisible controls the web view, and loading controls the overlay and the progress
        // bar. The retry and empty layouts are hidden on every call.
        getWebView().visibility = if (errorVisible) View.VISIBLE else View.GONE
        val binding = dataBinding as ActivityDictationWebDetailBinding
        binding.rlUnnomal.visibility = if (loading) View.VISIBLE else View.GONE
        binding.loadingProgressBar.visibility = if (loading) View.VISIBLE else View.GONE
        binding.llRetry.visibility = View.GONE
        binding.llEmpty.visibility = View.GONE
    }

    companion object {
        /**
         * A self-contained page served when a .php/.html load is empty. Its script treats a touch
         * as a tap when the finger moves at most 10px and lifts within 600 ms on the same target,
         * and that tap reloads the page.
         */
        const val WEB_ERROR_PAGE_HTML =
            "<!DOCTYPE html><html lang=\"en\"><head>\t<meta charset=\"UTF-8\">\t<meta content=\"initial-scale=1, width=device-width, user-scalable=no\" name=\"viewport\" />\t<style type=\"text/css\">body{padding:0;margin:0;background-color:#f8f8f8}svg{fill:#666;width:44px;height:44px}@keyframes rotateani{0%{-webkit-transform:rotate(0deg)}100%{-webkit-transform:rotate(360deg)}}#main{width:100%}.icon{text-align:center;padding:60px 0 30px}.info{text-align:center;font-size:16px;line-height:1.6}</style></head><body>\t<div id=\"main\">\t\t<div class=\"icon\">\t\t\t<svg id=\"svgIcon\" version=\"1.1\" xmlns=\"http://www.w3.org/2000/svg\" width=\"512\" height=\"512\" viewBox=\"0 0 512 512\">\t\t\t<path d=\"M444.84 83.16c-46.804-51.108-114.077-83.16-188.84-83.16-141.385 0-256 114.615-256 256h48c0-114.875 93.125-208 208-208 61.51 0 116.771 26.709 154.848 69.153l-74.848 74.847h176v-176l-67.16 67.16z\"></path>\t\t\t<path d=\"M464 256c0 114.875-93.125 208-208 208-61.51 0-116.771-26.709-154.847-69.153l74.847-74.847h-176v176l67.16-67.16c46.804 51.108 114.077 83.16 188.84 83.16 141.385 0 256-114.615 256-256h-48z\"></path>\t\t\t</svg>\t\t</div>\t\t<p class=\"info\">加载失败<br>请点击页面重试</p>\t</div>\t<script type=\"text/javascript\">\tmain.style.height=document.documentElement.clientHeight+\"px\";function reloadPage(){window.location.reload()}createMyClickEvent();main.addEventListener(\"myClick\",function(e){reloadPage()},true);function createMyClickEvent(){var touchObj;document.addEventListener(\"touchstart\",function(e){DomMode=1;if(e.touches.length==1&&DomMode){touchObj={\"aim\":e.target,\"time\":new Date().getTime(),\"x\":e.touches[0].clientX,\"y\":e.touches[0].clientY}}else{e.stopPropagation()}},true);document.addEventListener(\"touchmove\",function(e){DomMode=1;if(touchObj&&DomMode){var offsetX=Math.abs(e.touches[0].clientX-touchObj.x);var offsetY=Math.abs(e.touches[0].clientY-touchObj.y);if(offsetX>10||offsetY>10){touchObj=null}}if(e.touches.length!=1){touchObj=null}});var myclickObj={};document.addEventListener(\"touchend\",function(e){DomMode=1;if(touchObj&&DomMode){var tgt=e.target,newTime=new Date().getTime();if(tgt==touchObj.aim&&(newTime-touchObj.time)<600){if(!(myclickObj[tgt]&&newTime-myclickObj[tgt]<600)){var event=new CustomEvent(\"myClick\");e.target.dispatchEvent(event);myclickObj[tgt]=newTime}}touchObj=null}},true)};</script></body></html>"
    }

}
