// Stand-in for the maker's SDK activity com.welderex.framework.ui.activity.AppWebPageActivity (not
// served by any registry): the built-in browser page. It shows the URL given in EXTRA_URL in a
// WelderexWebView whose pages reach the app through the app's bridge welderex.hub.JsBridge
// (feedback, login, clockin, getCode).
package com.welderex.framework.ui.activity

import android.os.Bundle
import com.welderex.framework.base.AppDispatcherActivity
import com.welderex.web.view.WelderexWebView
import welderex.hub.JsBridge

open class AppWebPageActivity : AppDispatcherActivity() {
    protected var webView: WelderexWebView? = null

    /** The bridge the page's scripts call. */
    var jsBridge: JsBridge? = null
        protected set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bridge = JsBridge(this)
        val web = WelderexWebView(this, bridge, null)
        bridge.setWebView(web)
        setContentView(web)
        jsBridge = bridge
        webView = web
        intent?.getStringExtra(EXTRA_TITLE)?.let { title = it }
        intent?.getStringExtra(EXTRA_URL)?.let { web.loadUrl(it) }
    }

    override fun onDestroy() {
        webView?.release()
        webView = null
        jsBridge = null
        super.onDestroy()
    }

    companion object {
        const val EXTRA_URL = "extra_url"
        const val EXTRA_TITLE = "extra_title"
    }
}
