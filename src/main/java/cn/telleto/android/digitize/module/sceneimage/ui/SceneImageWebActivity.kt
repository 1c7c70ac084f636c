/*
 * Hosts a SceneImageWebView built in code inside a bare FrameLayout and loads the picture page
 * from a localhost URL. The activity is the web view's load listener, and of its callbacks only
 * onRequest does anything: it answers each request with a stream opened through the
 * WordSearchCacheViewModel. That view model holds the word id from "extra_word_uwid" and is shared
 * with the WordPageJsInterface, which is released in onDestroy.
 */
package cn.telleto.android.digitize.module.sceneimage.ui

import android.os.Bundle
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.repo.web.js.WordPageJsInterface
import com.welderex.web.listener.OnWelderexWebLoadListener
import welderex.hub.SceneImageWebView
import welderex.hub.WordSearchCacheViewModel
import welderex.hub.openDataStream
import java.io.InputStream

/**
 * A word's scene picture page ("tujie"): words tapped in the picture open their word pages
 * (WordPageJsInterface checks for this screen and its [SceneImageWebView]).
 */
class SceneImageWebActivity : BaseActivity(), OnWelderexWebLoadListener {

    private val wordViewModel by lazy { ViewModelProvider(this)[WordSearchCacheViewModel::class.java] }
    private var webView: SceneImageWebView? = null
    private var jsInterface: WordPageJsInterface? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this)
        setContentView(container)
        val uwid = intent.getStringExtra("extra_word_uwid")
        wordViewModel.currentWord = uwid
        // The interface and the view each need the other, so the view is built with the interface
        // and then handed back to it through setWebView.
        val js = WordPageJsInterface(wordViewModel, this)
        jsInterface = js
        val view = SceneImageWebView(this, js, this)
        js.setWebView(view)
        webView = view
        container.addView(view)
        view.loadUrl("https://localhost/${WordPageJsInterface.IMAGE_HTML}")
    }

    override fun onDestroy() {
        jsInterface?.release()
        webView = null
        super.onDestroy()
    }

    override fun onPageStarted(url: String?) {}

    override fun onPageFinished(url: String?) {}

    override fun onProgressChanged(progress: Int) {}

    override fun onRequest(url: String?): InputStream? = wordViewModel.openDataStream(url, null, null)

    override fun onScaleChanged(oldScale: Float, newScale: Float) {}

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {}
}
