package welderex.hub

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

/**
 * Tells [listener] when the soft keyboard opens or closes over [activity]: [layoutListener],
 * added to the content view's tree observer by the caller, compares the visible height with the
 * content height (a keyboard hides more than a quarter of it).
 */
class KeyboardHelper(val activity: Activity) {

    interface Listener {
        fun onKeyboardShown()
        fun onKeyboardHidden()
    }

    var listener: Listener? = null

    private var shown = false

    val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        val content = activity.findViewById<View>(android.R.id.content) ?: return@OnGlobalLayoutListener
        val visible = Rect()
        content.getWindowVisibleDisplayFrame(visible)
        val height = content.rootView.height
        val nowShown = height > 0 && height - visible.bottom > height / 4
        if (nowShown != shown) {
            shown = nowShown
            if (nowShown) listener?.onKeyboardShown() else listener?.onKeyboardHidden()
        }
    }
}
