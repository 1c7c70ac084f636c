// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served by any registry): one line's points.
package com.github.mikephil.charting.data;
import com.github.mikephil.charting.components.YAxis;
import java.util.ArrayList;

import java.util.List;

public class LineDataSet extends DataSet<Entry> {
    public LineDataSet(List<Entry> entries, String label) {
        super(entries, label);
    }

    // Line settings. j0 (so named by the callers) takes a colour; which of the library's colour
    // setters it is, the callers do not show. Widths and radii are stored as given (px).
    private YAxis.AxisDependency axisDependency = YAxis.AxisDependency.LEFT;
    public int lineColor;
    private float lineWidth = 1f;
    private List<Integer> circleColors = new ArrayList<>();
    private float circleRadius = 4f;
    private boolean drawCircleHole = true;
    private boolean drawCircles = true;

    public void j0(int color) {
        lineColor = color;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public void setLineWidth(float width) {
        lineWidth = width;
    }

    public List<Integer> getCircleColors() {
        return circleColors;
    }

    public void setCircleColors(List<Integer> colors) {
        circleColors = colors;
    }

    public float getCircleRadius() {
        return circleRadius;
    }

    public void setCircleRadius(float radius) {
        circleRadius = radius;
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
