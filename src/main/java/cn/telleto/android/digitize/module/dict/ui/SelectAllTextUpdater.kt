/*
 * Refreshes the edit toolbar's select-all button after the history selection changes. The cancel
 * label appears only when the selection map has one entry per adapter item and every entry is
 * true.
 */
package cn.telleto.android.digitize.module.dict.ui

import cn.telleto.android.digitize.module.dict.adapter.LookupEnglishHistoryAdapter
import cn.telleto.android.digitize.wys_modern_russian.R

class SelectAllTextUpdater(
    val fragment: LookupEnglishHistoryEditFragment,
    val adapter: LookupEnglishHistoryAdapter
) : () -> Unit {
    override fun invoke() {
        val selValues = adapter.selectedMap
        // Offer "cancel select all" only when every item is present and selected
        val selectAll = selValues != null && selValues.size == adapter.itemCount && selValues.values.all { it }
        val btn = if (selectAll) fragment.getString(R.string.cancel_select_all) else fragment.getString(R.string.select_all)
        fragment.showEditToolbar(btn)
    }
}
