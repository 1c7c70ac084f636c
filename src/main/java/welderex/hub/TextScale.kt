package welderex.hub

import android.content.res.Resources

/** Whether the user reads with a large system font (font scale 1.3 or more). */
object TextScale {
    val isLargeMode: Boolean
        get() = Resources.getSystem().configuration.fontScale >= 1.3f
}
