// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served by any registry): settings shared by
// chart components. Field c (so named by the callers) is a label offset (px); which of the library's
// X / Y offsets it is, the callers do not show. The text size is stored as given (px).
package com.github.mikephil.charting.components;

import android.graphics.Color;

public abstract class ComponentBase {
    private boolean enabled = true;
    public float c = 5f;
    private float textSize = 10f;
    private int textColor = Color.BLACK;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float size) {
        textSize = size;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int color) {
        textColor = color;
    }
}
