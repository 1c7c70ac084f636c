// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served by any registry): the legend
// settings. Fields as the callers name them: g/h = alignment / orientation codes, o = form size.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
    public int g;
    public int h;
    public float o = 8f;
}
