// Stand-in for the library interface com.chad.library.adapter.base.entity.MultiItemEntity
// (BaseRecyclerViewAdapterHelper v2, not served by any registry).
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
