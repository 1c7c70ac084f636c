// Stand-in for the maker's SDK class com.welderex.web.view.WelderexWebView (not served by any
// registry): an android.webkit.WebView that exposes the given JavaScript bridge to its pages and
// hands page events and resource requests to its OnWelderexWebLoadListener.
package com.welderex.web.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import com.welderex.web.listener.OnWelderexWebLoadListener

@SuppressLint("SetJavaScriptEnabled", "JavascriptInterface", "ViewConstructor")
open class WelderexWebView(
    context: Context?,
    jsInterface: Any?,
    private val loadListener: OnWelderexWebLoadListener?
) : WebView(context!!) {

    init {
        // Callers cast layoutParams to FrameLayout.LayoutParams right after addView.
        layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.allowFileAccess = true
        if (jsInterface != null) {
            addJavascriptInterface(jsInterface, JS_BRIDGE_NAME)
        }
        webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                loadListener?.onPageStarted(url)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                loadListener?.onPageFinished(url)
            }

            override fun onScaleChanged(view: WebView?, oldScale: Float, newScale: Float) {
                super.onScaleChanged(view, oldScale, newScale)
                loadListener?.onScaleChanged(oldScale, newScale)
            }

            override fun shouldInterceptRequest(
                view: WebView?,
                request: WebResourceRequest?
            ): WebResourceResponse? {
                val url = request?.url?.toString()
                val data = loadListener?.onRequest(url)
                    ?: return super.shouldInterceptRequest(view, request)
                return WebResourceResponse(mimeTypeOf(url), "UTF-8", data)
            }
        }
        webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                loadListener?.onProgressChanged(newProgress)
            }
        }
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        loadListener?.onScrollChanged(l, t, oldl, oldt)
    }

    fun setSupportZoom(support: Boolean) {
        settings.setSupportZoom(support)
        settings.builtInZoomControls = support
        settings.displayZoomControls = false
    }

    /** Height of the page content in pixels. */
    @Suppress("DEPRECATION")
    fun getWebHeight(): Int = (contentHeight * scale).toInt()

    fun getWebWidth(): Int = width

    /** Detaches the view from its parent and frees the web view. */
    fun release() {
        stopLoading()
        (parent as? ViewGroup)?.removeView(this)
        removeJavascriptInterface(JS_BRIDGE_NAME)
        removeAllViews()
        destroy()
    }

    private fun mimeTypeOf(url: String?): String {
        val ext = MimeTypeMap.getFileExtensionFromUrl(url ?: "")
        return when (ext.lowercase()) {
            "html", "htm" -> "text/html"
            "js" -> "application/javascript"
            "css" -> "text/css"
            "json" -> "application/json"
            "svg" -> "image/svg+xml"
            else -> MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext) ?: "text/plain"
        }
    }

    companion object {
        /** Name the bridge object has in the page's window. */
        const val JS_BRIDGE_NAME = "android"
    }
}
