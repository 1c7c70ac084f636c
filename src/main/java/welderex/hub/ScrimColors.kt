/*
 * Holds a black scrim at 30% alpha and a function that lays that scrim over a given color.
 */
package welderex.hub

import androidx.compose.ui.graphics.Color

object ScrimColors {

    val scrimColor: Color = Color(0f, 0f, 0f, 0.3f)

    val overlayFunction: (Color) -> Color = ScrimOverlay
}
