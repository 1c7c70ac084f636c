/*
 * Converts dp to pixels and colours an activity's status bar.
 */
package welderex.hub

import android.app.Activity
import android.content.Context

/** Screen sizes and the status bar. */
object ScreenUtils {
    fun dip2px(context: Context?, dp: Float): Int {
        val density = context?.resources?.displayMetrics?.density ?: 1f
        // Adding 0.5 rounds to the nearest pixel: 10 dp at density 1.5 gives 15.5, truncated to
        // 15; a null context counts as density 1.
        return (dp * density + 0.5f).toInt()
    }

    fun setStatusBarColor(activity: Activity?, color: Int) {
        activity?.window?.statusBarColor = color
    }
}
