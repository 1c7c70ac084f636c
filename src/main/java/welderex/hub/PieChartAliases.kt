package welderex.hub

import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.ValueFormatter
import java.text.DecimalFormat

// MPAndroidChart pie classes under the obfuscated names the review pages use.

/** A point offset: b = x, c = y; the one-argument form is (0, y). */
class vi2(@JvmField var b: Float, @JvmField var c: Float) {
    constructor(y: Float) : this(0f, y)
}

/**
 * The slices of a pie, with the settings the pages name: k = icons drawn, S0 = space between
 * slices, l = icon offset, u = how far a highlighted slice moves out.
 */
class s63(entries: List<PieEntry>) : PieDataSet(entries, "") {
    @JvmField
    var k: Boolean = true

    @JvmField
    var sliceSpace: Float = 0f

    @JvmField
    var l: vi2 = vi2(0f, 0f)

    @JvmField
    var u: Float = 18f

    fun S0(space: Float) {
        sliceSpace = space
    }
}

/** The data of a pie chart (one set of slices). */
class r63(dataSet: PieDataSet) : PieData(dataSet)

/** Shows a value as a percentage with one decimal, e.g. "42.5 %" (the app's PercentFormatter). */
typealias w43 = PercentFormatter
