// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served by any registry): the easing
// functions chart animations run with.
package com.github.mikephil.charting.animation;

import android.animation.TimeInterpolator;

public class Easing {
    public interface EasingFunction extends TimeInterpolator {
        @Override
        float getInterpolation(float input);
    }

    public static final EasingFunction Linear = input -> input;

    public static final EasingFunction EaseInOutQuad = input -> {
        float t = input * 2f;
        if (t < 1f) return 0.5f * t * t;
        return -0.5f * ((t - 1f) * (t - 3f) - 1f);
    };
}
