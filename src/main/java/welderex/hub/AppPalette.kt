package welderex.hub

import androidx.compose.ui.graphics.Color

/** Colours of the study-level screens (UserLevelComponents), taken from the app's [ThemeColors]. */
object AppPalette {
    /** Selected rows and buttons; the text of unselected rows. */
    val accent: Color = ThemeColors.emerald
    val secondaryText: Color = ThemeColors.gray
    val dialogText: Color = ThemeColors.charcoal
    val skipText: Color = ThemeColors.dimGray
    val pageBackground: Color = ThemeColors.lightGray
    val panelBackground: Color = Color.White
}
