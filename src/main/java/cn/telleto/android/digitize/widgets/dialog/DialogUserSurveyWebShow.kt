/*
 * Hosts a web view that is created in initView and released in onDestroyView. The dialog is itself
 * the page's load listener. Only onPageFinished does anything: the other callbacks are empty, and
 * onRequest returns null.
 */
package cn.telleto.android.digitize.widgets.dialog

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import cn.telleto.android.digitize.module.base.BaseDialogFragment
import cn.telleto.android.digitize.wys_modern_russian.R
import com.welderex.web.listener.OnWelderexWebLoadListener
import com.welderex.web.view.WelderexWebView
import java.io.InputStream
import kotlinx.coroutines.launch
import welderex.hub.showSurveyLoading

/**
 * The user survey web page in a dialog (offered once after a purchase). A spinner shows until the
 * page has loaded; then the close button appears.
 */
class DialogUserSurveyWebShow : BaseDialogFragment(), OnWelderexWebLoadListener {

    var url: String? = null

    /** Whether the survey follows a purchase. */
    var fromPurchase: Boolean = false

    private var webView: WelderexWebView? = null

    override fun getLayoutResId(): Int = R.layout.layout_dialog_web_user_survey

    override fun getWindowParams(): Triple<Int?, Int?, Float?> =
        Triple(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, null)

    fun rootLayout(): View = requireView()

    override fun initView() {
        // dismissAllowingStateLoss still closes the dialog when the host's state has already been
        // saved.
        rootLayout().findViewById<ImageView>(R.id.fab_close).setOnClickListener { dismissAllowingStateLoss() }
        val container = rootLayout().findViewById<FrameLayout>(R.id.webview_content)
        // The web view is built in code and passed this dialog as its load listener.
        val web = WelderexWebView(context, null, this)
        container.addView(web)
        webView = web
        // With no url set, nothing is loaded.
        url?.let { web.loadUrl(it) }
    }

    override fun onPageFinished(url: String?) {
        // The page can finish loading after the view is gone. In that case nothing more is done.
        if (view == null) return
        launch { showSurveyLoading() }
    }

    override fun onPageStarted(url: String?) {}

    override fun onProgressChanged(progress: Int) {}

    override fun onRequest(url: String?): InputStream? = null

    override fun onScaleChanged(oldScale: Float, newScale: Float) {}

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {}

    override fun onDestroyView() {
        // The web view is released before the base teardown. Clearing the field keeps later calls
        // from reaching the released view.
        webView?.release()
        webView = null
        super.onDestroyView()
    }
}
