/*
 * Handles a click on a definition item in the search results. It works out the item's list index,
 * records that index with the fragment's translation id, and then opens the word detail screen
 * through the hosting BaseActivity.
 */
package cn.telleto.android.digitize.module.dict.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.pojo.DictWord
import welderex.hub.ExpandableItemAdapter
import welderex.hub.RecommendWordAdapter
import welderex.hub.TranslationDbAccess
import welderex.hub.findActivity

class SearchItemClickListener(
    val adapter: RecommendWordAdapter?,
    val fragment: SearchTranslationFragment,
    val recyclerView: RecyclerView
) : ExpandableItemAdapter.OnItemClickListener2<DictWord.DictWordDefInfo> {
    override fun onItemClick(view: View, position: Int, data: DictWord.DictWordDefInfo) {
        // Position within the flattened list of all group children
        val pos = adapter?.items?.let { items ->
            items.flatMap { it.children }.indexOf(data)
        } ?: position
        // Returns without doing anything when both the fragment's translation id and the item's
        // uwid are null.
        val tid = fragment.translationId?.toString() ?: data.uwid ?: return
        // A non-negative smartListIndex takes priority over the flattened position. For example,
        // smartListIndex -1 on the third child overall gives 2.
        val idx = if (data.smartListIndex >= 0) data.smartListIndex else pos
        TranslationDbAccess.saveDetail(fragment.translationId ?: 0, idx)
        (recyclerView.findActivity() as? BaseActivity)?.openWordDetail(tid, false)
    }
}
