package cn.telleto.android.digitize.repo.web.js

import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import cn.telleto.android.digitize.module.base.BaseDialogFragment
import com.welderex.framework.base.AppDispatcherActivity
import com.welderex.log.api.WelderexLogApi
import com.welderex.web.view.WelderexWebView
import org.json.JSONObject
import welderex.hub.BaseViewModel

/**
 * The object a page's scripts call (its @JavascriptInterface methods run on the WebView's
 * thread) and the way back: [callJsMethod] runs a function of the page on the main thread.
 * Subclasses add the page's own calls; [release] frees what the page held.
 */
open class BaseJsInterface(open val activity: AppDispatcherActivity?) {

    /** Told when the word page shows/hides a dialog, scrolls sideways or asks for a word search. */
    interface OnWebClickSelectionListener {
        fun onWebDialogShow(visible: Boolean)
        fun onWebScrollX(fromLeft: Boolean)
        fun onWebShowSearchWordDialog(searchKey: String)
    }

    /** The host screen (the activity the page was opened in). */
    val context: AppDispatcherActivity? = activity

    /** The web view showing the page; calls back to the page go to it. */
    @set:JvmName("assignWebView")
    var webView: WelderexWebView? = null

    /** The pages set the web view by this call. */
    fun setWebView(view: WelderexWebView?) {
        webView = view
    }

    /** The dialog hosting the page, when it is shown in one. */
    var dialogFragment: BaseDialogFragment? = null

    /** Run when the word popup opened for the page closes. */
    var dissmissCallBack: (() -> Unit)? = null

    /** View model of the page's screen (the host sets it); its Gson reads the page's data. */
    var baseViewModel: BaseViewModel? = null

    val jsLogTag: String get() = javaClass.simpleName

    private var selectionListener: OnWebClickSelectionListener? = null

    fun setOnWebClickSelectionListener(listener: OnWebClickSelectionListener?) {
        selectionListener = listener
    }

    val onWebClickSelectionListener: OnWebClickSelectionListener? get() = selectionListener

    /**
     * Calls the page's function [method] with [data]: a JSON object or a map is passed as an
     * object, any other value as a string, none as no argument. Nothing happens without a method
     * name or a web view.
     */
    @JvmOverloads
    fun callJsMethod(method: String?, data: Any? = null) {
        if (method.isNullOrEmpty()) return
        val arg = when (data) {
            null -> ""
            is JSONObject -> data.toString()
            is Map<*, *> -> JSONObject(data).toString()
            else -> JSONObject.quote(data.toString())
        }
        val script = "$method($arg)"
        mainHandler.post(welderex.hub.DeferredAction(1, this, script))
    }

    /**
     * Tells the page about the word popup: [closed] sends action "closeDict"; otherwise the text
     * [query] typed in the popup is sent with action "query".
     */
    @JvmOverloads
    fun popupDictCallback(closed: Boolean, query: String? = null) {
        val json = JSONObject()
        if (closed) {
            json.put("action", "closeDict")
            json.put("prevText", "")
            json.put("nextText", "")
        } else {
            json.put("action", "query")
            json.put("text", query ?: "")
        }
        callJsMethod("popupDictCallback", json)
    }

    /** The page asks for the word popup of its selection; pages with a popup override it. */
    @JavascriptInterface
    open fun popupDict(cdata: String?) {
    }

    /** The page asks for its data; pages that hand data override it. */
    @JavascriptInterface
    open fun getPageData(cdata: String?) {
    }

    /** Frees what the page held (players, the web view); called when the page closes. */
    open fun release() {
    }

    companion object {
        const val TAG = "BaseJsInterface"

        private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

        /** Runs [script] in [bji]'s page (on the main thread). */
        @JvmStatic
        fun handleCall(bji: BaseJsInterface, script: String) {
            val view = bji.webView ?: return
            try {
                view.evaluateJavascript(script, null)
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG, e)
            }
        }
    }

    /** The app type the page belongs to (preference "095": 8215 or 8012). */
    val appTypeDtype: Int
        get() {
            val appType: Int by welderex.hub.PreferenceDelegate("095", 8215)
            return appType
        }

    /** The hosting page's view model, set by the page that creates this interface. */
    var pageViewModel: androidx.lifecycle.ViewModel? = null

    fun setBaseViewModel(viewModel: androidx.lifecycle.ViewModel?) {
        pageViewModel = viewModel
        // the bridges read the page's view model as baseViewModel (quota checks, local data)
        baseViewModel = viewModel as? BaseViewModel
    }
}
