// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served by any registry): the chart's touch
// state; mLastHighlighted (the library's name, set directly by the callers) is the last highlighted value.
package com.github.mikephil.charting.listener;

import com.github.mikephil.charting.highlight.Highlight;

public class ChartTouchListener {
    public Highlight mLastHighlighted;
}
