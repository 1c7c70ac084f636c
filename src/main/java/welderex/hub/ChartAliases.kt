package welderex.hub

import android.animation.TimeInterpolator
import android.content.res.Resources
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet

// MPAndroidChart classes under the obfuscated names the chart pages use.

/** A chart's description label. */
typealias du0 = Description

/** The data of a line chart. */
typealias ff2 = LineData

/** One line of a line chart. */
typealias hf2 = LineDataSet

/** Chart utilities: c converts density-independent pixels to pixels. */
object od4 {
    @JvmStatic
    fun c(dp: Float): Float = dp * Resources.getSystem().displayMetrics.density
}

/** Chart animation easings: a = linear, b = ease in-out (quadratic). */
object s61 {
    @JvmField
    val a: TimeInterpolator = TimeInterpolator { input -> input }

    @JvmField
    val b: TimeInterpolator = TimeInterpolator { input ->
        val t = input * 2f
        if (t < 1f) 0.5f * t * t else -0.5f * ((t - 1f) * (t - 3f) - 1f)
    }
}

/** Y axis names: a is the side a data set is drawn against. */
object sp4 {
    object a {
        @JvmField
        val LEFT: YAxis.AxisDependency = YAxis.AxisDependency.LEFT

        @JvmField
        val RIGHT: YAxis.AxisDependency = YAxis.AxisDependency.RIGHT
    }
}
