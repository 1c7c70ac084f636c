// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served by any registry): the chart's
// description text (field f, so named by the callers).
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
    public String f = "Description Label";

    public String getText() {
        return f;
    }

    public void setText(String text) {
        f = text;
    }
}
