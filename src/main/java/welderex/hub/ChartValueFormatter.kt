package welderex.hub

import cn.telleto.android.digitize.module.dictation.ui.DictationScoreChartFragment
import com.github.mikephil.charting.formatter.ValueFormatter

/**
 * X-axis labels of the dictation score chart: the day label (MM/dd or "today") stored with the
 * point at that position; positions with no point get an empty label.
 */
class ChartValueFormatter(private val fragment: DictationScoreChartFragment) : ValueFormatter() {
    override fun getFormattedValue(value: Float): String {
        val entries = fragment.vm.hanziEntries ?: return ""
        val index = value.toInt()
        if (index < 0 || index >= entries.size) return ""
        return entries[index].data?.toString() ?: ""
    }
}
