package welderex.hub

import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import android.webkit.WebView
import cn.telleto.android.digitize.module.base.BaseActivity
import com.welderex.web.js.WelderexBaseInterface
import org.json.JSONObject

/**
 * Bridge between a paper book page's script and the page fragment: the script reports the
 * magnifier state ([Listener.showTopMagnifier]); [callJsMethod] calls a global function of the
 * script with string arguments.
 */
class NativeBookInterface(val activity: BaseActivity) : WelderexBaseInterface() {

    interface Listener {
        /** [word]: index of the word under the pointer (negative: none); [state]: 1002/1003 magnifier, 1004 drag. */
        fun showTopMagnifier(word: String?, state: Int, x: Float, y: Float)
    }

    var listener: Listener? = null

    private var webView: WebView? = null
    private val mainHandler = Handler(Looper.getMainLooper())

    fun setWebView(webView: WebView?) {
        this.webView = webView
    }

    @JavascriptInterface
    fun showTopMagnifier(word: String?, state: Int, x: Float, y: Float) {
        mainHandler.post { listener?.showTopMagnifier(word, state, x, y) }
    }

    /** Calls window.[method](args...) on the main thread; the arguments are passed as strings. */
    fun callJsMethod(method: String, vararg args: String?) {
        val script = args.joinToString(",", "$method(", ")") { if (it == null) "null" else JSONObject.quote(it) }
        mainHandler.post { webView?.evaluateJavascript(script, null) }
    }
}
