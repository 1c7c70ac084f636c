/*
 * Adds the delete action to the shared check-list fragment. The checked entries that have a uwid
 * are split from the rest, and the confirmation listener gets both lists together with the book
 * id. No dialog opens when no checked entry has a uwid; a toast asks for a choice instead.
 */
package cn.telleto.android.digitize.module.collection.ui

import androidx.lifecycle.ViewModelProvider
import cn.telleto.android.digitize.wys_modern_russian.R
import welderex.hub.ClipboardHelper
import welderex.hub.CollectionSubstanceSubitemOne
import welderex.hub.CounterRef
import welderex.hub.DeleteConfirmListener
import welderex.hub.PadMainHomeViewModel

/**
 * Delete mode of one word book: its entries with a check mark each; the toolbar selects all and
 * deletes the checked entries after a confirmation (DeleteConfirmListener).
 */
class CollectionSubstanceEditFragment : CollectionSubstanceCheckFragment() {

    /**
     * The view model belongs to the hosting activity, so it is shared with it, and it is created
     * only on first access.
     */
    val padViewModelLazy: Lazy<PadMainHomeViewModel> = lazy {
        ViewModelProvider(requireActivity()).get(PadMainHomeViewModel::class.java)
    }

    override val actionTitle: Int get() = R.string.title_delete

    override fun onAction(items: List<CollectionSubstanceSubitemOne>) {
        val deleteData = LinkedHashMap<String, CollectionSubstanceSubitemOne>()
        val remaining = ArrayList<CollectionSubstanceSubitemOne>()
        for (item in items) {
            val uwid = item.favorite?.uwid
            // Entries are keyed by uwid, so two checked entries with the same uwid keep only the
            // later one. Checked entries without a uwid land in remaining.
            if (item.checked && uwid != null) deleteData[uwid] = item else remaining.add(item)
        }
        if (deleteData.isEmpty()) {
            showToast(R.string.please_choose_collection_substance)
            return
        }
        // A missing book id is passed to the listener as 0.
        ClipboardHelper.showCommonDialogWithResIds(
            context, null, R.string.delete_collection_substance_hint, R.string.title_confirm, null,
            DeleteConfirmListener(this, CounterRef(itemId ?: 0), deleteData, remaining)
        )
    }

    companion object {
        fun newInstance(itemType: Int, itemId: Int, itemName: String, gtype: String?): CollectionSubstanceEditFragment =
            CollectionSubstanceEditFragment().apply {
                arguments = CollectionSubstanceCheckFragment.newArguments(itemType, itemId, itemName, gtype)
            }
    }
}
