package welderex.hub

import android.content.Context
import cn.telleto.android.digitize.app.BaseApplication

/**
 * The anti-cheating setting of dictation: while it is on, results cannot be shared as a picture.
 * Kept in the app's preferences, off by default.
 */
object AvoidCheatingHelp {
    private const val PREFS = "dictation_settings"
    private const val KEY = "avoid_cheating"

    fun isEnabled(): Boolean =
        BaseApplication.getApplication().getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY, false)
}
