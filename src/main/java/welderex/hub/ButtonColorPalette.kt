package welderex.hub

import androidx.compose.ui.graphics.Color

/** Colours of dialog buttons (the filled button's background is the app's green). */
object ButtonColorPalette {
    val buttonBackground: Color = ThemeColors.emerald
}
