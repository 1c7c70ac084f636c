/*
 * Pairs a material ShapePath with the Paint used to draw it, with no behavior.
 */
package welderex.hub

import com.google.android.material.shape.ShapePath

import android.graphics.Paint
import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class PaintHolder(val drawable: ShapePath, val paint: Paint)
