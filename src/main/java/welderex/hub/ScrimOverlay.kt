/*
 * Returns the given color with the shared scrim color composited on top of it.
 */
package welderex.hub

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver

object ScrimOverlay : Function1<Color, Color> {
    override fun invoke(color: Color): Color = ScrimColors.scrimColor.compositeOver(color)
}
