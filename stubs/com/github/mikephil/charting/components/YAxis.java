// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served by any registry): a Y axis (field G,
// so named by the callers, is the label position code).
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    public int G;

    /** The side an axis (and the data sets drawn against it) sits on. */
    public enum AxisDependency { LEFT, RIGHT }
}
