// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served by any registry): base of the chart
// views. It holds the data, components, highlights and animator; drawing is left out. The fields the
// callers set directly carry the library's names: mData = data, mChartTouchListener = touch listener,
// mOffsetsCalculated = offsets computed, mIndicesToHighlight = highlighted values.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.ChartTouchListener;

public abstract class Chart<T extends ChartData<?>> extends View {
    public T mData;
    public ChartTouchListener mChartTouchListener = new ChartTouchListener();
    protected ChartAnimator mAnimator = new ChartAnimator(animation -> postInvalidate());
    public boolean mOffsetsCalculated;
    public Highlight[] mIndicesToHighlight;

    private Description description = new Description();
    private final Legend legend = new Legend();
    private String noDataText = "No chart data available.";
    private boolean touchEnabled = true;
    private boolean highlightPerTapEnabled = true;
    private float dragDecelerationFrictionCoef = 0.9f;

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** As the library's: 50 dp where the layout leaves the size open (wrap_content), the given size where it is exact. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (50 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(Math.max(getSuggestedMinimumWidth(), resolveSize(size, widthMeasureSpec)),
                Math.max(getSuggestedMinimumHeight(), resolveSize(size, heightMeasureSpec)));
    }

    public void setData(T data) {
        mData = data;
        mOffsetsCalculated = false;
        invalidate();
    }

    public T getData() {
        return mData;
    }

    public void clear() {
        mData = null;
        mOffsetsCalculated = false;
        mIndicesToHighlight = null;
        mChartTouchListener.mLastHighlighted = null;
        invalidate();
    }

    public boolean isEmpty() {
        return mData == null || mData.getEntryCount() <= 0;
    }

    public Description getDescription() {
        return description;
    }

    public void setDescription(Description description) {
        this.description = description;
    }

    public ChartAnimator getAnimator() {
        return mAnimator;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public String getNoDataText() {
        return noDataText;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public boolean isTouchEnabled() {
        return touchEnabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        highlightPerTapEnabled = enabled;
    }

    public boolean isHighlightPerTapEnabled() {
        return highlightPerTapEnabled;
    }

    public void setDragDecelerationFrictionCoef(float coef) {
        dragDecelerationFrictionCoef = Math.max(0f, Math.min(0.999f, coef));
    }

    public float getDragDecelerationFrictionCoef() {
        return dragDecelerationFrictionCoef;
    }

    public void setLastHighlighted(Highlight[] highs) {
        mChartTouchListener.mLastHighlighted = highs == null || highs.length == 0 ? null : highs[0];
    }

    public Highlight[] getHighlighted() {
        return mIndicesToHighlight;
    }

    /** Extra space left/top/right (the callers give no bottom); drawing is left out. */
    public void setExtraOffsets(float left, float top, float right) {
    }

    /** Highlights the given values (null clears every highlight) and redraws. */
    public void highlightValues(Highlight[] highs) {
        mIndicesToHighlight = highs;
        invalidate();
    }
}
