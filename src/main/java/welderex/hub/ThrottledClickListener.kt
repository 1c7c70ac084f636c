package welderex.hub

import android.os.SystemClock
import android.view.View

/**
 * Passes a click on to [onClick] unless the previous one passed less than the interval stored in
 * [view]'s tag 1123461123 (milliseconds) ago.
 */
class ThrottledClickListener(
    private val view: View,
    private val onClick: (v: View) -> Unit
) : View.OnClickListener {

    private var lastClick = 0L

    override fun onClick(v: View) {
        val interval = view.getTag(1123461123) as? Long ?: 0L
        val now = SystemClock.elapsedRealtime()
        if (lastClick != 0L && now - lastClick < interval) return
        lastClick = now
        onClick.invoke(v)
    }
}
