/*
 * Sizes grid cells in the memorize selection list. Items of type 101 or 102 span wideSpan columns.
 * Every other item, and any position outside the adapter's items, spans one column.
 */
package welderex.hub

import androidx.recyclerview.widget.GridLayoutManager

import cn.telleto.android.digitize.module.home.ui.MemorizeSelectionActivity

import com.chad.library.adapter.base.entity.MultiItemEntity

class WideSpanSizeLookup(
    private val activity: MemorizeSelectionActivity,
    private val wideSpan: Int
) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        if (position >= (activity.getListAdapter().items?.size ?: 0)) return 1
        val type = (activity.getListAdapter().items?.get(position) as MultiItemEntity?)?.itemType
        return if (type == 101 || type == 102) wideSpan else 1
    }
}
