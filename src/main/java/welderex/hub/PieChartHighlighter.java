/*
 * Builds a ChartHighlight for a pie slice index. It reads the entry at that index from the data
 * set returned by n(), then passes its value, the touch x and y, a fixed 0 and the data set's axis
 * side.
 */
package welderex.hub;

import com.github.mikephil.charting.charts.PieChart;

public final class PieChartHighlighter extends RadialChartHighlighter<PieChart> {
    public PieChartHighlighter(PieChart pieChart) {
        super(pieChart);
    }

    @Override // welderex.hub.RadialChartHighlighter
    public final ChartHighlight getHighlight(int index, float x, float y) {
        PieDataSetView dataSet = this.chart.getData().n();
        ChartEntry entry = dataSet.getEntryAt(index);
        return new ChartHighlight(index, entry.getValue(), x, y, 0, dataSet.getAxisSide());
    }
}
