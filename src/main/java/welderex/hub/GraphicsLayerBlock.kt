package welderex.hub

import androidx.compose.ui.graphics.GraphicsLayerScope

/** Tilts a wheel row around the X axis by [rotation] degrees. */
class GraphicsLayerBlock(private val rotation: Float) : (GraphicsLayerScope) -> Unit {
    override fun invoke(scope: GraphicsLayerScope) {
        scope.rotationX = rotation
    }
}
