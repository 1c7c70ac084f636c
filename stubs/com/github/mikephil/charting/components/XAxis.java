// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served by any registry): the X axis (field
// E, so named by the callers, is the label position code).
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    public int E;
}
