/*
 * Scrolls a RecyclerView horizontally toward a target position with a smooth scroll. It first
 * picks a direction by comparing the target with the anchor state's b field. Once the target view
 * is laid out, it moves that view so its decorated left edge lands on the layout manager's left
 * padding. That last move runs at constant speed over a fixed 150 ms.
 */
package welderex.hub;

import android.content.Context;
import android.graphics.PointF;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.beloo.widget.chipslayoutmanager.anchor.AnchorViewState;

public final class AnchorSmoothScroller extends LinearSmoothScroller {
    public final AnchorViewState anchorState;
    public final com.beloo.widget.chipslayoutmanager.a layoutManager;
    public final int scrollDuration;
    public final int targetPosition;

    public AnchorSmoothScroller(com.beloo.widget.chipslayoutmanager.a layoutManager, Context context, AnchorViewState anchorViewState, int i) {
        super(context);
        this.layoutManager = layoutManager;
        this.anchorState = anchorViewState;
        this.targetPosition = i;
        this.scrollDuration = 150;
    }

    @Override
    public PointF computeScrollVectorForPosition(int i) {
        // Only the sign is used: the vector is 1 when targetPosition is greater than anchorState.b
        // and -1 otherwise, including when they are equal. The y part is always 0, so the scroll
        // never moves vertically.
        return new PointF(this.targetPosition > this.anchorState.b ? 1.0f : -1.0f, 0.0f);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.SmoothScroller
    public void onTargetFound(View view, RecyclerView.State state, RecyclerView.SmoothScroller.Action action) {
        super.onTargetFound(view, state, action);
        com.beloo.widget.chipslayoutmanager.a manager = this.layoutManager;
        int paddingLeft = manager.e.getPaddingLeft();
        int decoratedLeft = manager.e.getDecoratedLeft(view);
        // The distance still left to travel, e.g. a padding of 16 and a decorated left of 216 give
        // 200. A view already left of the padding gives a negative value and is moved the other
        // way.
        int i = decoratedLeft - paddingLeft;
        LinearInterpolator linearInterpolator = new LinearInterpolator();
        // Replaces the action computed by the superclass, so the final move uses the fixed 150
        // duration and a linear interpolator instead of the default deceleration.
        action.update(i, 0, this.scrollDuration, linearInterpolator);
    }
}
