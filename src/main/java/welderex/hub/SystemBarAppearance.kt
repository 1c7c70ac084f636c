/*
 * Applies one color and icon appearance to a window's status and navigation bars through a
 * WindowInsetsControllerCompat built once from the window and view. setSystemBarsStyle runs the
 * status-bar setter and then the navigation-bar setter with the same arguments. Each setter first
 * sets the controller's light-appearance flag and then reads it back to choose the bar color. With
 * a null window the controller is also null, and neither setter changes anything.
 */
package welderex.hub

import android.os.Build
import android.view.View
import android.view.Window
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat

/**
 * 系统栏外观辅助类
 *
 * 集中设置状态栏和导航栏的颜色与外观，以及 Android 10+ 导航栏的对比度强制。
 */
class SystemBarAppearance(
    val window: Window?,
    view: View,
) : SystemBarsStyler {

    val insetsController: WindowInsetsControllerCompat? =
        window?.let { WindowCompat.getInsetsController(it, view) }

    override fun setSystemBarsStyle(
        color: Color,
        lightIcons: Boolean,
        enforceContrast: Boolean,
        transformColorForLightContent: (Color) -> Color,
    ) {
        setStatusBarStyle(color, lightIcons, transformColorForLightContent)
        setNavigationBarStyle(
            color = color,
            lightIcons = lightIcons,
            enforceContrast = enforceContrast,
            transformColorForLightContent = transformColorForLightContent,
        )
    }

    fun setStatusBarStyle(
        color: Color,
        lightIcons: Boolean,
        transformColorForLightContent: (Color) -> Color,
    ) {
        val controller = insetsController
        controller?.isAppearanceLightStatusBars = lightIcons
        window?.apply {
            // The color is transformed only when lightIcons is true but the flag does not read
            // back true. With lightIcons false, color is used unchanged.
            statusBarColor = if (lightIcons && controller?.isAppearanceLightStatusBars != true) {
                transformColorForLightContent(color)
            } else {
                color
            }.toArgb()
        }
    }

    fun setNavigationBarStyle(
        color: Color,
        lightIcons: Boolean,
        enforceContrast: Boolean,
        transformColorForLightContent: (Color) -> Color,
    ) {
        val controller = insetsController
        controller?.isAppearanceLightNavigationBars = lightIcons
        window?.let {
            // This property exists only from API 29, so enforceContrast is ignored on older
            // versions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                it.isNavigationBarContrastEnforced = enforceContrast
            }
            // Follows the status-bar rule, but reads the navigation-bar flag.
            it.navigationBarColor = if (lightIcons && controller?.isAppearanceLightNavigationBars != true) {
                transformColorForLightContent(color)
            } else {
                color
            }.toArgb()
        }
    }
}
