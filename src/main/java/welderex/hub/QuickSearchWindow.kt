package welderex.hub

import android.content.Context

/**
 * The quick-search window over other apps. Only its on/off state is kept here; the settings
 * screen stores the choice.
 */
object QuickSearchWindow {
    @Volatile
    var isEnabled: Boolean = false
        private set

    fun setEnabled(context: Context, enabled: Boolean) {
        isEnabled = enabled
    }
}
