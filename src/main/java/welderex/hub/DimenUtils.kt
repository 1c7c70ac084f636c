package welderex.hub

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import androidx.core.view.WindowInsetsControllerCompat
import com.welderex.framework.base.AppBaseApplication

/**
 * Dimension conversions (dp to px, rounded) and status bar colouring. Callers reach the same
 * functions as `DimenUtils.x`, `DimenUtils.DimenConverter.x` and `DimenUtils.converter.x`.
 */
class DimenUtils {

    object DimenConverter {
        fun dp2px(context: Context?, dp: Float): Int = DimenUtils.dp2px(context, dp)

        fun dpToPx(context: Context?, dp: Float): Int = DimenUtils.dp2px(context, dp)

        fun toPixels(context: Context?, dp: Float): Int = DimenUtils.dp2px(context, dp)

        fun toPx(context: Context?, dp: Float): Float = DimenUtils.dp2px(context, dp).toFloat()

        fun setStatusBarColor(activity: Activity?, color: Int) = DimenUtils.setStatusBarColor(activity, color)
    }

    companion object {
        val converter: DimenConverter
            get() = DimenConverter

        /** Flag of a status bar the app colours itself (drawn by the window behind it). */
        const val statusBarFlag: Int = android.view.WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS

        /** One dp in pixels on this screen. */
        val baseDimen: Int
            get() = dp2px(null, 1f)

        /** [dp] in pixels, rounded; a null context uses the application's screen. */
        fun dp2px(context: Context?, dp: Float): Int {
            val metrics = (context ?: AppBaseApplication.application).resources.displayMetrics
            return (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics) + 0.5f).toInt()
        }

        fun dpToPx(context: Context?, dp: Float): Int = dp2px(context, dp)

        fun dp2Px(context: Context?, dp: Float): Int = dp2px(context, dp)

        fun dip2px(context: Context?, dp: Float): Int = dp2px(context, dp)

        fun toPixel(context: Context?, dp: Float): Int = dp2px(context, dp)

        fun convertDpToPixel(context: Context?, dp: Float): Int = dp2px(context, dp)

        fun getBaseDimen(context: Context?, dp: Float): Int = dp2px(context, dp)

        fun getStatusBarHeight(context: Context?): Int {
            val resources = (context ?: AppBaseApplication.application).resources
            val id = resources.getIdentifier("status_bar_height", "dimen", "android")
            return if (id > 0) resources.getDimensionPixelSize(id) else 0
        }

        /** The theme's primary colour. */
        fun getThemeColor(context: Context): Int {
            val value = TypedValue()
            context.theme.resolveAttribute(androidx.appcompat.R.attr.colorPrimary, value, true)
            return value.data
        }

        fun setStatusBarColor(activity: Activity?, color: Int) {
            val window = activity?.window ?: return
            window.addFlags(statusBarFlag)
            window.statusBarColor = color
        }

        fun setColor(activity: Activity?, color: Int) = setStatusBarColor(activity, color)

        fun showStatusMode(activity: Activity?, color: Int) = setStatusBarColor(activity, color)

        /** Colours the status bar and gives it dark icons (for light colours). */
        fun setStatusBarTintLight(activity: Activity?, color: Int) {
            setStatusBarColor(activity, color)
            activity?.window?.let { WindowInsetsControllerCompat(it, it.decorView).isAppearanceLightStatusBars = true }
        }

        /** A transparent status bar over content laid out behind it. */
        fun initStatusBar(activity: Activity?) = setStatusBarColor(activity, Color.TRANSPARENT)

        fun adaptScreen(activity: Activity?) = initStatusBar(activity)

        fun applyDensity(activity: Activity?) = initStatusBar(activity)
    }
}
