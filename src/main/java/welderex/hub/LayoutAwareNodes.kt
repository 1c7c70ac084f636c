/*
 * Holds two hooks that take a layout-aware modifier node with either its placement coordinates or
 * its size as a Long.
 */
package welderex.hub

import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.node.LayoutAwareModifierNode

object LayoutAwareNodes {

    fun notifyPlaced(node: LayoutAwareModifierNode, coordinates: LayoutCoordinates) {
    }

    fun notifyRemeasured(node: LayoutAwareModifierNode, size: Long) {
    }
}
