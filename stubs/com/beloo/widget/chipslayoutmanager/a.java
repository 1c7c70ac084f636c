// Stand-in for the ChipsLayoutManager (not served by any registry) class the project's callers
// name com.beloo.widget.chipslayoutmanager.a: it gives access to the layout manager (field e).
package com.beloo.widget.chipslayoutmanager;

import androidx.recyclerview.widget.RecyclerView;

public class a {
    public final RecyclerView.LayoutManager e;

    public a(RecyclerView.LayoutManager layoutManager) {
        this.e = layoutManager;
    }
}
