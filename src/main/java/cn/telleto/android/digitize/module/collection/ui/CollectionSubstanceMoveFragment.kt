package cn.telleto.android.digitize.module.collection.ui

import cn.telleto.android.digitize.wys_modern_russian.R
import welderex.hub.ClipboardHelper
import welderex.hub.CollectionSubstanceSubitemOne

/**
 * Move mode of one word book: its entries with a check mark each; the toolbar selects all and
 * moves the checked entries to another book picked in DialogMoveCollectionSubstance.
 */
class CollectionSubstanceMoveFragment : CollectionSubstanceCheckFragment() {

    override val actionTitle: Int get() = R.string.title_move

    override fun onAction(items: List<CollectionSubstanceSubitemOne>) {
        val uwids = ArrayList<String>()
        items.filter { it.checked }.forEach { item -> item.favorite?.uwid?.let { uwids.add(it) } }
        if (uwids.isEmpty()) {
            showToast(R.string.please_choose_collection_substance)
            return
        }
        ClipboardHelper.showMoveCollection(activity, itemType ?: 1, itemId ?: 0, uwids)?.onResult = { moved ->
            if (moved) {
                isDataChanged = true
                reload()
            }
        }
    }

    companion object {
        fun newInstance(itemType: Int, itemId: Int, itemName: String, gtype: String?): CollectionSubstanceMoveFragment =
            CollectionSubstanceMoveFragment().apply {
                arguments = CollectionSubstanceCheckFragment.newArguments(itemType, itemId, itemName, gtype)
            }
    }
}
