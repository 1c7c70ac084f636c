/*
 * Turns a ChipsLayoutManager anchor's stored rect into the rects used to start a layout pass, and
 * supplies the start and end range objects. With no stored rect, the anchor rect collapses to
 * zeros and the child rect falls back to the layout manager's padding.
 */
package welderex.hub;

import android.graphics.Rect;

import androidx.recyclerview.widget.RecyclerView;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.beloo.widget.chipslayoutmanager.anchor.AnchorViewState;

public final class ChipsAnchorProvider implements AnchorRectProvider {
    public final RecyclerView.LayoutManager layoutManager;

    public ChipsAnchorProvider(ChipsLayoutManager chipsLayoutManager) {
        this.layoutManager = chipsLayoutManager;
    }

    @Override
    public final Rect getAnchorRect(AnchorViewState anchorViewState) {
        int right;
        int top;
        int bottom;
        Rect rect = anchorViewState.c;
        if (rect == null) {
            right = 0;
        } else {
            right = rect.right;
        }
        if (rect == null) {
            top = 0;
        } else {
            top = rect.top;
        }
        if (rect == null) {
            bottom = 0;
        } else {
            bottom = rect.bottom;
        }
        // The anchor's right edge becomes the new left edge and the new right edge is 0, so a rect
        // (10, 20, 50, 80) gives (50, 20, 0, 80).
        return new Rect(right, top, 0, bottom);
    }

    @Override
    public final Rect getChildRect(AnchorViewState anchorViewState) {
        int top;
        int right;
        int bottom;
        Rect rect = anchorViewState.c;
        RecyclerView.LayoutManager layoutManager = this.layoutManager;
        if (rect == null) {
            // With no rect, top padding applies only when b is 0; for b of 3 the top is 0.
            if (anchorViewState.b.intValue() == 0) {
                top = layoutManager.getPaddingTop();
            } else {
                top = 0;
            }
        } else {
            top = rect.top;
        }
        if (rect == null) {
            right = layoutManager.getPaddingRight();
        } else {
            right = rect.right;
        }
        if (rect == null) {
            if (anchorViewState.b.intValue() == 0) {
                bottom = layoutManager.getPaddingBottom();
            } else {
                bottom = 0;
            }
        } else {
            bottom = rect.bottom;
        }
        // Left is always 0; e.g. with no rect, b 0 and paddings top 8, right 4, bottom 6, the
        // result is (0, 8, 4, 6).
        return new Rect(0, top, right, bottom);
    }

    @Override
    public final Layout2.a getStartRange() {
        return new rb3.a();
    }

    @Override
    public final Layout2.a getEndRange() {
        return new ub3.a();
    }
}
