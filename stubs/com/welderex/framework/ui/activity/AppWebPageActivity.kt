// Stand-in for the maker's SDK activity com.welderex.framework.ui.activity.AppWebPageActivity (not
// served by any registry): a plain page that shows the URL given in EXTRA_URL in a WebView.
package com.welderex.framework.ui.activity

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity

open class AppWebPageActivity : AppCompatActivity() {
    protected var webView: WebView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val web = WebView(this)
        web.webViewClient = WebViewClient()
        setContentView(web)
        webView = web
        intent?.getStringExtra(EXTRA_URL)?.let { web.loadUrl(it) }
    }

    override fun onDestroy() {
        webView?.destroy()
        webView = null
        super.onDestroy()
    }

    companion object {
        const val EXTRA_URL = "extra_url"
    }
}
