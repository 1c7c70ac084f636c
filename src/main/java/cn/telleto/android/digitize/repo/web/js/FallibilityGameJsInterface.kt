package cn.telleto.android.digitize.repo.web.js

import android.webkit.JavascriptInterface
import com.welderex.framework.base.AppDispatcherActivity

/**
 * The object the error-rate game page (FallibilityGameFragment) talks to: calls back to the page
 * come from [BaseJsInterface]; the page reports that its result view opened or closed.
 */
class FallibilityGameJsInterface(context: AppDispatcherActivity?) : BaseJsInterface(context) {

    /** Told when a dialog opened for the game is cancelled. */
    fun interface CancelCallback {
        fun onCancel()
    }

    /** Whether the page is showing its result view. */
    @Volatile
    var resultShowing = false

    /** The page opened (true) or closed (false) its result view. */
    @JavascriptInterface
    fun showResult(cdata: String?) {
        resultShowing = cdata != "false" && cdata != "0"
    }

    /** The page asks to close the game. */
    @JavascriptInterface
    fun closePage(cdata: String?) {
        context?.runOnUiThread { context?.finish() }
    }
}
