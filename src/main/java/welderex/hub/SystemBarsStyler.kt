package welderex.hub

import androidx.compose.ui.graphics.Color

/** Sets the status and navigation bar colours and icon brightness (SystemBarAppearance does it on a window). */
interface SystemBarsStyler {
    fun setSystemBarsStyle(
        color: Color,
        lightIcons: Boolean,
        enforceContrast: Boolean,
        transformColorForLightContent: (Color) -> Color,
    )
}
