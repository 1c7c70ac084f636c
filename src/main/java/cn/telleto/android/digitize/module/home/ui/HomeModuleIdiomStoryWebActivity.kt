/*
 * Hosts a web view that shows a lesson page built from local data, selected by the extras of the
 * launching intent. initViews creates the web view with a JS bridge tied to the LessonViewModel,
 * sets up the toolbar actions and reads the extras. initData then prepares lesson data on the IO
 * dispatcher, builds the params JSON and loads the page URL. Resource requests reported through
 * onRequest go to the view model together with those params, so params are in place before the
 * page loads. Lifecycle and back-key callbacks forward audio pause and resume, history navigation
 * and release to the bridge.
 */
package cn.telleto.android.digitize.module.home.ui

import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.home.vm.LessonViewModel
import cn.telleto.android.digitize.repo.web.js.LessonJsInterface
import cn.telleto.android.digitize.wys_modern_russian.R
import com.welderex.log.api.WelderexLogApi
import com.welderex.web.listener.OnWelderexWebLoadListener
import com.welderex.web.view.WelderexWebView
import welderex.hub.BackClickListener
import welderex.hub.DbPreference
import welderex.hub.DialogHelper2
import welderex.hub.LessonCache
import welderex.hub.ShareClickListener
import welderex.hub.ViewActionClickListener
import welderex.hub.ViewModelFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.io.InputStream

class HomeModuleIdiomStoryWebActivity : BaseActivity(), OnWelderexWebLoadListener {

    private var webView: WelderexWebView? = null

    private var lessonJsInterface: LessonJsInterface? = null

    /**
     * Read from the "extra_data" extra. It is passed to the bridge and forms part of the
     * recommendation preference key.
     */
    var dtype: String? = null

    /**
     * Stays null until the initData coroutine builds it. Until then, onRequest hands null to the
     * view model.
     */
    private var params: JSONObject? = null

    /**
     * Read from "extra_id". The bridge receives it as dtypeName.
     */
    var lessonId: String? = null

    private var page: String? = null

    private var html: String? = null

    private var contentId: String? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_clean_webview
    }

    override fun initViews() {
        // Setting baseViewModel reads the lazy viewModel, so hostActivity must be non-null at this
        // point.
        lessonJsInterface = LessonJsInterface(hostActivity).apply {
            this.baseViewModel = this@HomeModuleIdiomStoryWebActivity.viewModel
        }
        webView = WelderexWebView(BaseApplication.application, lessonJsInterface, this)
        findViewById<FrameLayout>(R.id.webview_content).removeAllViews()
        findViewById<FrameLayout>(R.id.webview_content).addView(webView)
        // The cast works because the view was just added to a FrameLayout. A null webView would
        // make it throw.
        val params = webView?.layoutParams as FrameLayout.LayoutParams
        params.width = FrameLayout.LayoutParams.MATCH_PARENT
        params.height = FrameLayout.LayoutParams.MATCH_PARENT
        webView!!.layoutParams = params
        // The bridge keeps this reference so it can call JS methods such as updatePage on the
        // page.
        lessonJsInterface?.webView = webView

        webView?.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(webView: WebView, title: String) {
                super.onReceivedTitle(webView, title)
                // Only non-empty titles are applied. A title "Story" shows in the toolbar and sets
                // pageTitle to "app_41_Story".
                if (title.length > 0) {
                    findViewById<TextView>(R.id.tv_toolbar_title).text = title
                    pageTitle = "app_41_$title"
                }
            }
        }

        findViewById<ImageView>(R.id.iv_back).setOnClickListener(BackClickListener(this, 0))
        findViewById<ImageView>(R.id.iv_toolbar_right2).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.iv_toolbar_right2).setImageResource(R.drawable.ic_tab_share)
        findViewById<ImageView>(R.id.iv_toolbar_right2).setOnClickListener(ShareClickListener(this, 2))
        findViewById<TextView>(R.id.tv_toolbar_right4).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_toolbar_right4).text = getString(R.string.past_period)
        findViewById<TextView>(R.id.tv_toolbar_right4).setTextColor(
            ContextCompat.getColor(
                this,
                R.color.font_999
            )
        )
        findViewById<TextView>(R.id.tv_toolbar_right4).setOnClickListener(
            ViewActionClickListener(
                this,
                2
            )
        )
        // The fields read here are the inputs that initData uses later.
        parseIntent(intent)
    }

    private val viewModel: LessonViewModel by lazy {
        ViewModelProvider(
            hostActivity!!,
            ViewModelFactory()
        ).get(LessonViewModel::class.java)
    }

    override fun initData() {
        lessonJsInterface?.dtype = dtype
        lessonJsInterface?.dtypeName = lessonId
        WelderexLogApi.info(logTag(), "dtype=$dtype  id=$lessonId")
        // The IO block finishes before the params are built and the URL is loaded.
        launch(Dispatchers.Main) {
            // Prepare the lesson data off the main thread before loading the page
            withContext(Dispatchers.IO) {
                viewModel.initLessonData2(dtype, lessonId)
                String(
                    LessonViewModel.getWebResource(
                        viewModel.dtype,
                        viewModel.currentDict,
                        viewModel.cachedIndexInfo,
                        viewModel.dictIndexInfo,
                        viewModel.dtype + ".json"
                    ) ?: ByteArray(0)
                )

                val currentDtype = dtype
                val currentContentId = contentId
                // The cache is saved only when both the dtype and the content id came from the
                // intent.
                if (currentContentId != null && currentDtype != null) {
                    LessonCache.saveCache(currentDtype, currentContentId)
                }
            }

            // Delegated read of the preference "recommend_lesson_id_<dtype>", which defaults to
            // "".
            val todayRecommend: String by DbPreference(
                "recommend_lesson_id_$dtype",
                ""
            )
            WelderexLogApi.info(logTag(), "todayRecommend = $todayRecommend")
            params = JSONObject()
            // The list page gets the id under "today_recommend_id" and other pages get it under
            // "currentid". For example, with no content id and a stored recommendation "12", a
            // non-list page gets {"currentid":"12","path":"data/12.bin"}.
            if (page == "go_to_list_page") {
                params!!.put(
                    "today_recommend_id",
                    contentId.orEmpty().ifEmpty { todayRecommend })
            } else {
                params!!.put("currentid", contentId.orEmpty().ifEmpty { todayRecommend })
            }
            params!!.put("path", "data/${contentId.orEmpty().ifEmpty { todayRecommend }}.bin")
            webView?.loadUrl("https://localhost/" + html.orEmpty().ifEmpty { "lanmu/zhsxwhsy/word.html" })
        }

        // The bridge is told about a login only when the sync reports true.
        observeCommonDataSync {
            if (it) {
                lessonJsInterface?.onLoginSuccess()
            }
        }
        pageStateViewModel?.errorState?.value = true
    }

    private fun parseIntent(intent: Intent) {
        page = intent.getStringExtra("extra_page")
        dtype = intent.getStringExtra("extra_data")
        lessonId = intent.getStringExtra("extra_id")
        html = intent.getStringExtra("extra_html")
        contentId = intent.getStringExtra("extra_content_id")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 2020 makes the page refresh through updatePage and schedules the
        // market-support dialog.
        if (requestCode == 2020) {
            lessonJsInterface?.callJsMethod("updatePage")
            launch(Dispatchers.Main) {
                // The dialog follows 3000 ms later. The check is made just before it is shown.
                delay(3000)
                // After the delay the activity may have paused or be finishing, so the dialog is
                // shown only if it is still resumed and not finishing.
                if (resumed && !isFinishing) {
                    DialogHelper2.showMarketSupport(true, this@HomeModuleIdiomStoryWebActivity)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        lessonJsInterface?.playOrPauseAudio(true)
    }

    override fun onPause() {
        // Audio pauses before super.onPause runs. onResume resumes it after super.onResume.
        lessonJsInterface?.playOrPauseAudio(false)
        super.onPause()
    }

    override fun onDestroy() {
        // The bridge is released before the base class tears down the activity.
        lessonJsInterface?.release()
        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The back key is consumed only while the web view has history. Then the page goes back,
        // the bridge is notified and the page refreshes. Otherwise the default back handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView?.canGoBack() == true) {
            webView!!.goBack()
            lessonJsInterface?.onBackEvent()
            lessonJsInterface?.callJsMethod("updatePage")
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent != null) {
            // A new intent overwrites every extra-backed field and reruns initData, which rebuilds
            // params and reloads the page.
            parseIntent(intent)
            initData()
        }
    }

    override fun onRequest(url: String?): InputStream? {
        // Passes the current params, which may be null if the page requests a resource before the
        // initData coroutine has set them.
        return viewModel.handleLessonUrlRequest(url, params)
    }

    /**
     * This callback and the other load, scroll and scale callbacks below do nothing in this
     * activity.
     */
    override fun onPageStarted(url: String?) {
    }

    override fun onPageFinished(url: String?) {
    }

    override fun onProgressChanged(progress: Int) {
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
    }

    override fun onScaleChanged(oldScale: Float, newScale: Float) {
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
