// Stand-in for com.beloo.widget.chipslayoutmanager.anchor.AnchorViewState of ChipsLayoutManager
// (not served by any registry): the item the layout is anchored at. Fields as the callers name
// them: b = adapter position, c = the anchor view's rect (null when not laid out).
package com.beloo.widget.chipslayoutmanager.anchor;

import android.graphics.Rect;

public class AnchorViewState {
    public Integer b;
    public Rect c;

    public AnchorViewState(int position, Rect anchorViewRect) {
        this.b = position;
        this.c = anchorViewRect == null ? null : new Rect(anchorViewRect);
    }
}
