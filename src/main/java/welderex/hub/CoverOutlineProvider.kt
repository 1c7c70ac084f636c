package welderex.hub

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import com.welderex.framework.api.WelderexAppUiApi

/** Clips a column cover to a rounded rectangle (corners of [radiusDp] dp). */
class CoverOutlineProvider(private val radiusDp: Float = 8f) : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        outline.setRoundRect(0, 0, view.width, view.height, WelderexAppUiApi.dip2px(radiusDp).toFloat())
    }
}
