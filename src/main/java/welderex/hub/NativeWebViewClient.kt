package welderex.hub

import android.graphics.Bitmap
import android.webkit.MimeTypeMap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.welderex.web.listener.OnWelderexWebLoadListener

/**
 * Web client of a paper book page: hands page events and resource requests to [webLoadListener]
 * and a failed main page load to [clientCallback].
 */
open class NativeWebViewClient : WebViewClient() {

    var webLoadListener: OnWelderexWebLoadListener? = null

    var clientCallback: PageClientCallback? = null

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        webLoadListener?.onPageStarted(url)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        webLoadListener?.onPageFinished(url)
    }

    override fun onScaleChanged(view: WebView?, oldScale: Float, newScale: Float) {
        super.onScaleChanged(view, oldScale, newScale)
        webLoadListener?.onScaleChanged(oldScale, newScale)
    }

    override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
        val url = request?.url?.toString()
        val data = webLoadListener?.onRequest(url) ?: return super.shouldInterceptRequest(view, request)
        val ext = MimeTypeMap.getFileExtensionFromUrl(url ?: "")
        val mime = when (ext.lowercase()) {
            "html", "htm" -> "text/html"
            "js" -> "application/javascript"
            "css" -> "text/css"
            "json" -> "application/json"
            else -> MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext) ?: "application/octet-stream"
        }
        return WebResourceResponse(mime, "UTF-8", data)
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        super.onReceivedError(view, request, error)
        if (request == null || request.isForMainFrame) {
            clientCallback?.onLoadError()
        }
    }
}
