/*
 * Extension helpers on GraphicLayerInfo; both return 0L whatever the layer.
 */
package welderex.hub

import androidx.compose.ui.layout.GraphicLayerInfo

object GraphicLayerInfoUtil {
    @JvmStatic
    fun GraphicLayerInfo.layerValue() = 0L

    @JvmStatic
    fun GraphicLayerInfo.defaultLayerValue() = layerValue()
}
