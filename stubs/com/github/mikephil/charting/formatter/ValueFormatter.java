// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served by any registry): turns a chart
// value (an axis position or a point's value) into its label text.
package com.github.mikephil.charting.formatter;

public abstract class ValueFormatter {
    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }
}
