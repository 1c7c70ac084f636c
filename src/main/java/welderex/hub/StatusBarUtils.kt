package welderex.hub

import android.app.Activity

/**
 * Status bar colour and height.
 */
object StatusBarUtils {

    /** Paints the status bar of [activity] with [color]. */
    fun setStatusBarColor(activity: Activity, color: Int) {
        activity.window?.statusBarColor = color
    }

    fun setColor(activity: Activity, color: Int) = setStatusBarColor(activity, color)

    /** Height of the status bar in pixels, 0 when the system gives none. */
    fun statusBarSize(activity: Activity): Int {
        val res = activity.resources
        val id = res.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) res.getDimensionPixelSize(id) else 0
    }

    val instance: StatusBarUtils get() = this
}

/** The same helper under the name the training pages use. */
typealias StatusBarHelper = StatusBarUtils
