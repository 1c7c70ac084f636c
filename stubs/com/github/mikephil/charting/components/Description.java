// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served by any registry): the chart's
// description text.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
    private String text = "Description Label";

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
