package welderex.hub

import android.os.SystemClock
import android.view.View

/**
 * View helpers: visibility (visible or gone) and click listeners that ignore a click coming
 * within [interval] ms of the last one handled.
 */
object ViewHelper {

    @JvmStatic
    fun setVisible(view: View?, visible: Boolean) {
        view?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun show(view: View?) = setVisible(view, true)

    fun hide(view: View?) = setVisible(view, false)

    fun isVisible(view: View?): Boolean = view?.visibility == View.VISIBLE

    fun setOnSingleClick(view: View?, interval: Long, onClick: (View) -> Unit) {
        var lastClick = 0L
        view?.setOnClickListener {
            val now = SystemClock.elapsedRealtime()
            if (lastClick == 0L || now - lastClick >= interval) {
                lastClick = now
                onClick(it)
            }
        }
    }

    fun setOnSingleClick(view: View?, interval: Int, onClick: (View) -> Unit) = setOnSingleClick(view, interval.toLong(), onClick)

    fun onSingleClick(view: View?, interval: Int, onClick: (View) -> Unit) = setOnSingleClick(view, interval.toLong(), onClick)

    fun setDelayedClick(view: View?, interval: Long, onClick: (View) -> Unit) = setOnSingleClick(view, interval, onClick)
}

/** Shows the view, or hides it as gone. */
fun View.setVisible(visible: Boolean) = ViewHelper.setVisible(this, visible)

/** A click listener that takes one click per [interval] ms. */
fun View.setDelayedClick(interval: Int, onClick: (View) -> Unit) = ViewHelper.setOnSingleClick(this, interval, onClick)

/** Enables or disables the view; a disabled one is shown faded. */
fun View.setEnabledState(enabled: Boolean) {
    isEnabled = enabled
    alpha = if (enabled) 1f else 0.5f
}
