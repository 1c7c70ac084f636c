// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served by any registry): settings shared by
// chart components. The one-letter fields are named as the project's callers name them:
// c/d = offset/text size (px).
package com.github.mikephil.charting.components;

import android.graphics.Color;

public abstract class ComponentBase {
    private boolean enabled = true;
    public float c = 5f;
    public float d = 10f;
    private int textColor = Color.BLACK;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int color) {
        textColor = color;
    }
}
