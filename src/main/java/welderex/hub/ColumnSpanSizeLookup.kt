package welderex.hub

import androidx.recyclerview.widget.GridLayoutManager
import cn.telleto.android.digitize.module.dict.ui.SearchEnglishTabFragment

/** The book grid of the drop panel (3 columns): a book takes one cell, other rows the full width. */
class ColumnSpanSizeLookup(private val fragment: SearchEnglishTabFragment) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        val item = fragment.columnAdapter?.data?.getOrNull(position) ?: return 3
        return if (item.itemType == 100) 1 else 3
    }
}
