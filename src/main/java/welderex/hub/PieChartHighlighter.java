package welderex.hub;

import com.github.mikephil.charting.charts.PieChart;

public final class PieChartHighlighter extends RadialChartHighlighter<PieChart> {
    public PieChartHighlighter(PieChart pieChart) {
        super(pieChart);
    }

    @Override // welderex.hub.RadialChartHighlighter
    public final ChartHighlight getHighlight(int i, float f, float f2) {
        PieDataSetView dataSet = this.chart.getData().n();
        ChartEntry entry = dataSet.getEntryAt(i);
        return new ChartHighlight(i, entry.getValue(), f, f2, 0, dataSet.getAxisSide());
    }
}
