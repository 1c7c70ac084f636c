package welderex.hub

import android.view.View

/** Long presses on the lesson web views are consumed, so no text-selection menu opens. */
class WebViewLongClickListener : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean = true
}

/** The same listener under the name the appendix web page uses. */
typealias WebLongClickListener = WebViewLongClickListener
