// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served by any registry): a Y axis and where
// its labels sit.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    private YAxisLabelPosition position = YAxisLabelPosition.OUTSIDE_CHART;

    /** The side an axis (and the data sets drawn against it) sits on. */
    public enum AxisDependency { LEFT, RIGHT }

    /** Whether the Y axis labels sit outside or inside the chart. */
    public enum YAxisLabelPosition { OUTSIDE_CHART, INSIDE_CHART }

    public YAxisLabelPosition getLabelPosition() {
        return position;
    }

    public void setPosition(YAxisLabelPosition pos) {
        position = pos;
    }
}
