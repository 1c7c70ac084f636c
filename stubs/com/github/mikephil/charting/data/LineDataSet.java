// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served by any registry): one line's points.
package com.github.mikephil.charting.data;
import com.github.mikephil.charting.components.YAxis;
import java.util.ArrayList;

import java.util.List;

public class LineDataSet extends DataSet<Entry> {
    public LineDataSet(List<Entry> entries, String label) {
        super(entries, label);
    }

    // Line settings, as the callers name them: j0 = line colour, x = line width, z = circle
    // colours, B = circle radius.
    private YAxis.AxisDependency axisDependency = YAxis.AxisDependency.LEFT;
    public int lineColor;
    public float x = 1f;
    public List<Integer> z = new ArrayList<>();
    public float B = 4f;
    private boolean drawCircleHole = true;
    private boolean drawCircles = true;

    public void j0(int color) {
        lineColor = color;
    }

    public YAxis.AxisDependency getAxisDependency() {
        return axisDependency;
    }

    public void setAxisDependency(YAxis.AxisDependency dependency) {
        axisDependency = dependency;
    }

    public void setDrawCircleHole(boolean enabled) {
        drawCircleHole = enabled;
    }

    public void setDrawCircles(boolean enabled) {
        drawCircles = enabled;
    }
}
