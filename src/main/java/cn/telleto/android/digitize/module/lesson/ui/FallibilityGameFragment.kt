package cn.telleto.android.digitize.module.lesson.ui

import android.view.ViewGroup
import android.widget.FrameLayout
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.base.fragment.BaseFragment
import cn.telleto.android.digitize.repo.web.js.FallibilityGameJsInterface
import cn.telleto.android.digitize.wys_modern_russian.R
import com.welderex.framework.base.AppDispatcherActivity
import com.welderex.web.listener.OnWelderexWebLoadListener
import com.welderex.web.view.WelderexWebView
import welderex.hub.AudioCache
import java.io.ByteArrayInputStream
import java.io.InputStream

/**
 * The error-rate game of one product (argument "extra_dtype"): its page, downloaded beforehand
 * into the product's game cache ([bookId]) by LessonIntroductionActivity, runs in a web view. The page reports
 * when its result view is open; [closeResult] asks it to close it.
 */
class FallibilityGameFragment : BaseFragment(), OnWelderexWebLoadListener {

    var jsInterface: FallibilityGameJsInterface? = null

    private var webView: WelderexWebView? = null

    private var dtype: String? = null

    /** Whether the game page is showing its result view. */
    val isShowingResult: Boolean
        get() = jsInterface?.resultShowing == true

    override fun getLayoutId(): Int = R.layout.fragment_fallibility_game_layout

    override fun initViews() {
        dtype = arguments?.getString("extra_dtype")
        val itf = FallibilityGameJsInterface(activity as? AppDispatcherActivity)
        jsInterface = itf
        val view = WelderexWebView(BaseApplication.application, itf, this)
        webView = view
        itf.webView = view
        requireView().findViewById<FrameLayout>(R.id.webview_fl).addView(
            view, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
    }

    /** Loads the game page again. */
    fun reload() {
        webView?.loadUrl("https://localhost/index.html")
    }

    /** Asks the page to close its result view. */
    fun closeResult() {
        jsInterface?.resultShowing = false
        jsInterface?.callJsMethod("closeResult")
    }

    override fun onDestroyView() {
        jsInterface?.release()
        webView?.destroy()
        webView = null
        super.onDestroyView()
    }

    override fun onPageStarted(url: String?) {}

    override fun onPageFinished(url: String?) {}

    override fun onProgressChanged(progress: Int) {}

    /** The page's files come from the product's game cache; a missing file is an empty body. */
    override fun onRequest(url: String?): InputStream? {
        val group = bookId
        if (group.isNullOrEmpty() || url.isNullOrEmpty()) return ByteArrayInputStream(ByteArray(0))
        val data = AudioCache.readCache(group, url.replace("https://localhost/", ""))
        return ByteArrayInputStream(data ?: ByteArray(0))
    }

    override fun onScaleChanged(oldScale: Float, newScale: Float) {}

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {}

    /** The cache group of the game's files: "<dtype>.game" of the product (argument "extra_dtype"). */
    val bookId: String?
        get() = dtype?.let { "$it.game" }
}
