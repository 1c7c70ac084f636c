package welderex.hub

import android.content.Context

/** The theme's highlight colour (delete buttons of the editors). */
object ThemeColorHelper {
    fun highlightColor(context: Context): Int = DimenUtils.getThemeColor(context)
}
