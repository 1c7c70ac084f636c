// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served by any registry): axis settings.
// Fields as the callers name them: f = value formatter, i = axis line colour, j = line width,
// o = granularity, p/q/r = granularity / grid lines / axis line on, x/y = custom minimum / maximum
// set, A/z = minimum / maximum, B = range.
package com.github.mikephil.charting.components;

import android.graphics.Color;

public abstract class AxisBase extends ComponentBase {
    public Object f;
    public int i = Color.GRAY;
    public float j = 1f;
    public float o = 1f;
    public boolean p;
    public boolean q = true;
    public boolean r = true;
    public boolean x;
    public boolean y;
    public float z;
    public float A;
    public float B;
}
