// Stand-in for com.beloo.widget.chipslayoutmanager.ChipsLayoutManager of ChipsLayoutManager (not
// served by any registry): a RecyclerView.LayoutManager that lays its items out in rows, starting
// a new row when the next item no longer fits, and measures itself to its rows (so it works in a
// wrap_content list). The project's callers use some members under one-letter names:
// field g = scrolling enabled, Builder.a = orientation (1 = rows), Builder.b() (no effect here),
// Builder.a() = build(), m(context) = newBuilder(context), Builder.this$0 = the manager built.
package com.beloo.widget.chipslayoutmanager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class ChipsLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = 1;
    public static final int VERTICAL = 2;

    /** Scrolling enabled. */
    public boolean g = true;
    private int orientation = HORIZONTAL;
    private int contentHeight;
    private int scrollOffset;

    ChipsLayoutManager(Context context) {
    }

    public static Builder newBuilder(Context context) {
        if (context == null) throw new IllegalArgumentException("you have passed null context to builder");
        return new Builder(new ChipsLayoutManager(context));
    }

    public static Builder m(Context context) {
        return newBuilder(context);
    }

    public void setScrollingEnabled(boolean enabled) {
        g = enabled;
    }

    public boolean isScrollingEnabled() {
        return g;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int itemCount = state.getItemCount();
        if (itemCount == 0) {
            contentHeight = 0;
            scrollOffset = 0;
            return;
        }
        int start = getPaddingLeft();
        int end = getWidthMode() == View.MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : getWidth() - getPaddingRight();
        int left = start;
        int top = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < itemCount; i++) {
            View view = recycler.getViewForPosition(i);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
            int width = getDecoratedMeasuredWidth(view) + lp.leftMargin + lp.rightMargin;
            int height = getDecoratedMeasuredHeight(view) + lp.topMargin + lp.bottomMargin;
            if (left + width > end && left > start) {
                left = start;
                top += rowHeight;
                rowHeight = 0;
            }
            layoutDecoratedWithMargins(view, left, top, left + width, top + height);
            left += width;
            rowHeight = Math.max(rowHeight, height);
        }
        contentHeight = top + rowHeight + getPaddingBottom();
        int maxOffset = Math.max(0, contentHeight - getHeight());
        scrollOffset = Math.min(scrollOffset, maxOffset);
        if (scrollOffset > 0) offsetChildrenVertical(-scrollOffset);
    }

    @Override
    public boolean canScrollVertically() {
        return g && orientation == HORIZONTAL;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int maxOffset = Math.max(0, contentHeight - getHeight());
        int newOffset = Math.max(0, Math.min(maxOffset, scrollOffset + dy));
        int consumed = newOffset - scrollOffset;
        scrollOffset = newOffset;
        offsetChildrenVertical(-consumed);
        return consumed;
    }

    public static class Builder {
        /** The manager being built (named so by the callers). */
        public final ChipsLayoutManager this$0;
        /** Layout orientation: 1 = rows. */
        public int a = HORIZONTAL;

        Builder(ChipsLayoutManager manager) {
            this$0 = manager;
        }

        public Builder setScrollingEnabled(boolean enabled) {
            this$0.g = enabled;
            return this;
        }

        public Builder setOrientation(int orientation) {
            if (orientation == HORIZONTAL || orientation == VERTICAL) a = orientation;
            return this;
        }

        /** Called by the callers after setting a; it changes nothing here. */
        public Builder b() {
            return this;
        }

        public ChipsLayoutManager build() {
            this$0.orientation = a;
            return this$0;
        }

        public ChipsLayoutManager a() {
            return build();
        }
    }
}
