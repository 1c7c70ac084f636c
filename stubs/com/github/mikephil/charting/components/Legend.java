// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served by any registry): the legend
// settings. Fields g/h (so named by the callers) are alignment / orientation codes.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
    public int g;
    public int h;
    private float formSize = 8f;

    public float getFormSize() {
        return formSize;
    }

    public void setFormSize(float size) {
        formSize = size;
    }
}
