/*
 * Draws one wheel-picker row in a lazy list. The row is sized to a slice of itemSize, then rotated
 * about the X axis and faded according to its distance from the center as given by
 * angleCalculator. itemContent is placed centered in a Box. The viewport height divided by
 * visibleItems is the row height that scales both the rotation and the fade range.
 */
package welderex.hub

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.DpSize

class WheelItemContent(
    private val listState: LazyListState,
    private val angleCalculator: AngleCalculator,
    private val visibleItems: Int,
    private val changedBits: Int,
    private val itemSize: DpSize,
    private val itemContent: @Composable (LazyItemScope.(Int) -> Unit)
) {
    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope, index: Int) {
        // Items further from the center are rotated around the X axis
        val angle: Int = angleCalculator.distanceToCenter(index)
        val lazyListState by remember {
            derivedStateOf(RotationViewport(listState = listState))
        }
        val rowHeight: Float = lazyListState.viewportSize.height / visibleItems.toFloat()
        // The value is minus 20 times the distance in row heights; a distance of 50 in a 500 px
        // viewport with 5 visible items (row height 100) gives -10.
        var number = (angle / rowHeight).times(-20f)
        // While the viewport height is still 0, a zero distance gives 0/0, which is NaN, and is
        // replaced by no rotation.
        if (number.isNaN()) {
            number = 0f
        }
        val gm = Modifier.height(itemSize.height / visibleItems).width(itemSize.width)
        // Items further from the center fade out
        val distance = Math.abs(angleCalculator.distanceToCenter(index))
        val alphaViewport by remember {
            derivedStateOf(AlphaViewport(listState))
        }
        val alphaA = alphaViewport.viewportSize.height / visibleItems.toFloat()
        // Within one row of the center, alpha is 1.2 minus the distance in row heights, so the
        // center gets 1.2 and a distance of 50 with row height 100 gets 0.7; farther rows get a
        // flat 0.2.
        val alphaValue = (if (distance >= 0 && distance <= alphaA.toInt()) {
            1.2f - (distance / alphaA)
        } else 0.2f)
        val newModifier = gm.alpha(alphaValue)
            .graphicsLayer(block = remember(number) { GraphicsLayerBlock(number) })
        Box(
            modifier = newModifier,
            contentAlignment = Alignment.Center
        ) {
            itemContent.invoke(lazyItemScope, index)
        }
    }

}
