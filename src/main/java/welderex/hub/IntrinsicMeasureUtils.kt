/*
 * Computes the min or max intrinsic width or height of a layout from its MeasurePolicy alone. Each
 * child is wrapped in Compose's DefaultIntrinsicMeasurable, so measuring it yields the child's
 * intrinsic size instead of a real layout. Each public method delegates to a measure* function,
 * which builds the wrappers, bounds the opposite dimension by extent, runs the policy's measure
 * and reads one side of the result. The file-level Suppress lets this code reach Compose's
 * internal intrinsic types.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package welderex.hub

import androidx.compose.ui.layout.DefaultIntrinsicMeasurable
import androidx.compose.ui.layout.IntrinsicMeasurable
import androidx.compose.ui.layout.IntrinsicMeasureScope
import androidx.compose.ui.layout.IntrinsicMinMax
import androidx.compose.ui.layout.IntrinsicWidthHeight
import androidx.compose.ui.layout.IntrinsicsMeasureScope
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.unit.Constraints

/**
 * 通过[MeasurePolicy]计算固有尺寸的逻辑处理类.
 */
object IntrinsicMeasureUtils {

    /**
     * Altura intrínseca máxima medida con [measurePolicy] para el ancho [extent].
     */
    @JvmStatic
    fun maxIntrinsicHeight(measurePolicy: MeasurePolicy,
                           intrinsicMeasureScope: IntrinsicMeasureScope,
                           measurableList: List<IntrinsicMeasurable>,
                           extent: Int): Int {
        // Same as calling measureMaxHeight directly; the three methods below likewise forward to
        // their measure* counterparts.
        return measureMaxHeight(measurePolicy, intrinsicMeasureScope,measurableList,extent)
    }

    /**
     * Ancho intrínseco máximo medido con [measurePolicy] para la altura [extent].
     */
    @JvmStatic
    fun maxIntrinsicWidth(measurePolicy: MeasurePolicy,
                          intrinsicMeasureScope: IntrinsicMeasureScope,
                          measurableList: List<IntrinsicMeasurable>,
                          extent: Int): Int {
        return measureMaxWidth(measurePolicy, intrinsicMeasureScope,measurableList,extent)
    }

    /**
     * Altura intrínseca mínima medida con [measurePolicy] para el ancho [extent].
     */
    @JvmStatic
    fun minIntrinsicHeight(measurePolicy: MeasurePolicy,
                           intrinsicMeasureScope: IntrinsicMeasureScope,
                           measurableList: List<IntrinsicMeasurable>,
                           extent: Int): Int {
        return measureMinHeight(measurePolicy, intrinsicMeasureScope,measurableList,extent)
    }

    /**
     * Ancho intrínseco mínimo medido con [measurePolicy] para la altura [extent].
     */
    @JvmStatic
    fun minIntrinsicWidth(measurePolicy: MeasurePolicy,
                          intrinsicMeasureScope: IntrinsicMeasureScope,
                          measurableList: List<IntrinsicMeasurable>,
                          extent: Int): Int {
        return measureMinWidth(measurePolicy, intrinsicMeasureScope,measurableList,extent)
    }

    /**
     * Yields the height the policy reports when every child reports its max intrinsic height.
     */
    @JvmStatic
    fun measureMaxHeight(measurePolicy: MeasurePolicy,
                          intrinsicMeasureScope: IntrinsicMeasureScope,
                          measurableList: List<IntrinsicMeasurable>,
                          extent: Int): Int {
        // When measured, each wrapper answers with its child's max intrinsic height for the
        // offered maxWidth. The policy's own arithmetic (stacking, padding, maxima) then turns
        // these into the layout's intrinsic value.
        val defaultIntrinsicMeasurableList = measurableList.mapTo(arrayListOf()) {
            DefaultIntrinsicMeasurable(
                it,
                IntrinsicMinMax.Max,
                IntrinsicWidthHeight.Height
            )
        }
        // Only maxWidth is bounded: minWidth and minHeight default to 0 and maxHeight to
        // Constraints.Infinity. For extent 200 the policy sees width 0..200 and unbounded height.
        val constraints = Constraints(maxWidth = extent)
        // IntrinsicsMeasureScope delegates density to the given scope and carries its
        // layoutDirection, so direction-dependent policies measure as they would for the caller.
        val layoutResult = with(measurePolicy) {
            IntrinsicsMeasureScope(intrinsicMeasureScope, intrinsicMeasureScope.layoutDirection).measure(
                defaultIntrinsicMeasurableList,
                constraints
            )
        }
        // Only the result's size is read; its placement block is never run.
        return layoutResult.height
    }

    @JvmStatic
    fun measureMaxWidth(measurePolicy: MeasurePolicy,
                          intrinsicMeasureScope: IntrinsicMeasureScope,
                          measurableList: List<IntrinsicMeasurable>,
                          extent: Int): Int {
        val defaultIntrinsicMeasurableList = measurableList.mapTo(arrayListOf()) {
            DefaultIntrinsicMeasurable(
                it,
                IntrinsicMinMax.Max,
                IntrinsicWidthHeight.Width
            )
        }
        // The width variants bound maxHeight with extent and leave width unbounded, mirroring the
        // height variants.
        val constraints = Constraints(maxHeight = extent)
        val layoutResult = with(measurePolicy) {
            IntrinsicsMeasureScope(intrinsicMeasureScope, intrinsicMeasureScope.layoutDirection).measure(
                defaultIntrinsicMeasurableList,
                constraints
            )
        }
        return layoutResult.width
    }

    @JvmStatic
    fun measureMinHeight(measurePolicy: MeasurePolicy,
                          intrinsicMeasureScope: IntrinsicMeasureScope,
                          measurableList: List<IntrinsicMeasurable>,
                          extent: Int): Int {
        // Differs from measureMaxHeight only in IntrinsicMinMax.Min, so children report min
        // intrinsic heights.
        val defaultIntrinsicMeasurableList = measurableList.mapTo(arrayListOf()) {
            DefaultIntrinsicMeasurable(
                it,
                IntrinsicMinMax.Min,
                IntrinsicWidthHeight.Height
            )
        }
        val constraints = Constraints(maxWidth = extent)
        val layoutResult = with(measurePolicy) {
            IntrinsicsMeasureScope(intrinsicMeasureScope, intrinsicMeasureScope.layoutDirection).measure(
                defaultIntrinsicMeasurableList,
                constraints
            )
        }
        return layoutResult.height
    }

    @JvmStatic
    fun measureMinWidth(measurePolicy: MeasurePolicy,
                          intrinsicMeasureScope: IntrinsicMeasureScope,
                          measurableList: List<IntrinsicMeasurable>,
                          extent: Int): Int {
        // Wrappers report each child's min intrinsic width for the offered maxHeight.
        val defaultIntrinsicMeasurableList = measurableList.mapTo(arrayListOf()) {
            DefaultIntrinsicMeasurable(
                it,
                IntrinsicMinMax.Min,
                IntrinsicWidthHeight.Width
            )
        }
        val constraints = Constraints(maxHeight = extent)
        val layoutResult = with(measurePolicy) {
            IntrinsicsMeasureScope(intrinsicMeasureScope, intrinsicMeasureScope.layoutDirection).measure(
                defaultIntrinsicMeasurableList,
                constraints
            )
        }
        return layoutResult.width
    }
}
