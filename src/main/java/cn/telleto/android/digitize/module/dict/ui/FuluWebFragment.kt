/*
 * Shows one local web page inside a web view built in code, which loads the path from the
 * arguments under a localhost URL. The fragment is the view's load listener, and each resource
 * request is answered by a stream from a fragment-scoped word-search cache view model. A page
 * JavaScript interface shares that same model and holds a link back to the web view. Most load
 * callbacks do nothing, and the web view is released when the fragment is destroyed.
 */
package cn.telleto.android.digitize.module.dict.ui

import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.viewModels
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.databinding.FragmentWebCleanLayoutBinding
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.base.BaseVmDbFragment
import cn.telleto.android.digitize.repo.web.js.WordPageJsInterface
import cn.telleto.android.digitize.wys_modern_russian.R
import com.welderex.web.listener.OnWelderexWebLoadListener
import com.welderex.web.view.WelderexWebView
import welderex.hub.FuluWebViewModel
import welderex.hub.WebLongClickListener
import welderex.hub.WordSearchCacheViewModel
import welderex.hub.openDataStream
import java.io.InputStream

class FuluWebFragment :
    BaseVmDbFragment<FuluWebViewModel, FragmentWebCleanLayoutBinding>(),
    OnWelderexWebLoadListener {

    /**
     * Fragment-scoped, so the JavaScript interface and onRequest read the same cache.
     */
    private val viewModelLazy by viewModels<WordSearchCacheViewModel>()

    private var pagePath: String? = null
    private var webView: WelderexWebView? = null
    private var jsInterface: WordPageJsInterface? = null

    override fun getLayoutId(): Int
        = R.layout.fragment_web_clean_layout

    override fun initOnce() {
    }

    override fun observeViewModel() {
    }

    override fun setupViews() {
        binding.run {
            vm = mViewModel
            includeToolbarLayout.root.visibility = View.GONE
            // Created before the web view because the view's constructor takes it; setWebView then
            // links it back.
            jsInterface = WordPageJsInterface(viewModelLazy, activity as BaseActivity?)
            // Built with the application context rather than the activity.
            webView =
                WelderexWebView(
                    BaseApplication.applicationHolder.application,
                    jsInterface!!,
                    this@FuluWebFragment
                ).apply {
                    setOnLongClickListener(WebLongClickListener())
                }
            jsInterface?.setWebView(webView)
            webviewContent.apply {
                removeAllViews()
                addView(webView)
                // After addView, the container has given the view its default layout params, which
                // are widened here to fill it.
                val params = webView?.layoutParams as FrameLayout.LayoutParams
                params.width = FrameLayout.LayoutParams.MATCH_PARENT
                params.height = FrameLayout.LayoutParams.MATCH_PARENT
                webView?.layoutParams = params
            }
            pagePath = arguments?.getString("extra_bundle_key")
            webView?.loadUrl("https://localhost/" + pagePath)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the web view created in setupViews once the fragment is destroyed.
        webView?.release()
    }

    override fun onPageStarted(url: String?) {

    }

    override fun onPageFinished(url: String?) {

    }

    override fun onRequest(url: String?): InputStream? {
        // Each request URL is passed to the cache view model, and the stream it returns serves as
        // the response for that URL.
        return viewModelLazy.openDataStream(url, null, "")
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {

    }

    override fun onProgressChanged(progress: Int) {

    }

    override fun onScaleChanged(oldScale: Float, newScale: Float) {

    }
}
