/*
 * Supplies rectangles for an anchor view state and its child, plus request builders for the start
 * and end ranges.
 */
package welderex.hub;

import android.graphics.Rect;

import androidx.annotation.NonNull;

import com.beloo.widget.chipslayoutmanager.anchor.AnchorViewState;

public interface AnchorRectProvider {
    Rect getAnchorRect(@NonNull AnchorViewState anchorViewState);

    Rect getChildRect(AnchorViewState anchorViewState);

    Request.Builder getEndRange();

    Request.Builder getStartRange();
}
