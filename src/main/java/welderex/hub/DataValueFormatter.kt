package welderex.hub

import com.github.mikephil.charting.formatter.ValueFormatter

/** Point labels of the dictation score chart: word counts, shown as whole numbers. */
class DataValueFormatter : ValueFormatter() {
    override fun getFormattedValue(value: Float): String = value.toInt().toString()
}
