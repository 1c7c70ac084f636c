// Stand-in for the library interface com.chad.library.adapter.base.entity.IExpandable
// (BaseRecyclerViewAdapterHelper v2, not served by any registry): an item whose sub items the
// adapter inserts on expand and removes on collapse.
package com.chad.library.adapter.base.entity;

import java.util.List;

public interface IExpandable<T> {
    boolean isExpanded();

    void setExpanded(boolean expanded);

    List<T> getSubItems();

    /** 0 for top-level items; children have higher levels. */
    int getLevel();
}
