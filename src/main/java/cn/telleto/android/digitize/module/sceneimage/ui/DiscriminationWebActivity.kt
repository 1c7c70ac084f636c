/*
 * Builds its layout in code: a web view filling a FrameLayout, with a hidden mask view stacked
 * above it. The word id from the intent goes into the word view model before the JavaScript
 * interface is built on it, and the interface and web view are linked both ways before the page
 * loads. The page is loaded from a localhost address, and resource requests reported to onRequest
 * are answered from the view model's data stream. The interface is released when the activity is
 * destroyed.
 */
package cn.telleto.android.digitize.module.sceneimage.ui

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.repo.web.js.WordPageJsInterface
import cn.telleto.android.digitize.widgets.WordPageWebView
import cn.telleto.android.digitize.wys_modern_russian.R
import com.welderex.web.listener.OnWelderexWebLoadListener
import welderex.hub.WordSearchCacheViewModel
import welderex.hub.openDataStream
import java.io.InputStream

/**
 * The sentence-lookup (查句, page type 813) web page of a word ("extra_word_uwid"). While the
 * page shows a dialog a mask ([R.id.toolbar_mask]) covers the toolbar area.
 */
class DiscriminationWebActivity : BaseActivity(), OnWelderexWebLoadListener {

    private val wordViewModel by lazy { ViewModelProvider(this)[WordSearchCacheViewModel::class.java] }
    /**
     * Set in onCreate.
     */
    var jsInterface: WordPageJsInterface? = null
    private var webView: WordPageWebView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = FrameLayout(this)
        setContentView(root)
        // Set before the interface is built so it starts with this word; null when the intent has
        // no such extra.
        wordViewModel.currentWord = intent.getStringExtra("extra_word_uwid")
        val js = WordPageJsInterface(wordViewModel, this)
        jsInterface = js
        val view = WordPageWebView(this, js, this)
        // The interface needs the web view, and the web view was built with the interface, so this
        // link has to come right after both exist.
        js.setWebView(view)
        webView = view
        root.addView(view)
        val mask = View(this)
        // The fixed id lets other code find the mask and show it; it starts hidden.
        mask.id = R.id.toolbar_mask
        mask.visibility = View.GONE
        // Added after the web view, so it draws on top of it.
        root.addView(mask, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT))
        view.loadUrl("https://localhost/${WordPageJsInterface.CHAJU_HTML}")
    }

    override fun onDestroy() {
        // The interface is released before the activity's own destroy steps run.
        jsInterface?.release()
        webView = null
        super.onDestroy()
    }

    /**
     * The page's load, progress, scale and scroll events need no handling here.
     */
    override fun onPageStarted(url: String?) {}

    override fun onPageFinished(url: String?) {}

    override fun onProgressChanged(progress: Int) {}

    /**
     * Both extra arguments are null, and the view model's stream is returned as is, null included.
     */
    override fun onRequest(url: String?): InputStream? = wordViewModel.openDataStream(url, null, null)

    override fun onScaleChanged(oldScale: Float, newScale: Float) {}

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {}
}
