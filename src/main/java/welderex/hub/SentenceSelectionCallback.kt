/*
 * Handles a sentence's selection result. It saves or clears the sentence's label under category 5
 * and stores the chosen uwid in the shared ref. It then refreshes the adapter's marked rows.
 */
package welderex.hub

import cn.telleto.android.digitize.module.collection.ui.CollectionSentenceMainFragment
import com.chad.library.adapter.base.entity.MultiItemEntity

class SentenceSelectionCallback(
    private val ref: MutableRef<String>,
    private val entity: MultiItemEntity,
    private val fragment: CollectionSentenceMainFragment,
    private val firstPosition: Int?,
    private val secondPosition: Int?
) : Function1<Boolean?, Unit> {
    override fun invoke(selected: Boolean?) {
        var value = ""
        // Both null and false count as deselected and save an empty label.
        if (selected == true) {
            val item = entity as CollectionSubstanceSubitemOne
            // A selected sentence with a null or empty uwid still saves, with an empty value.
            if (!item.sentence?.uwid.isNullOrEmpty()) {
                value = item.sentence?.uwid!!
            }
            FavoriteCollectionRepo.saveUserLabel(5, (item.sentence?.fid).toString(), value)
        } else {
            val item = entity as CollectionSubstanceSubitemOne
            FavoriteCollectionRepo.saveUserLabel(5, (item.sentence?.fid).toString(), "")
        }
        ref.value = value

        val adapter = fragment.adapter
        // Without an adapter, only the ref and the saved label change. Null positions are skipped,
        // so zero, one or two rows are refreshed.
        if (adapter != null) {
            adapter.selectedUwid = value
            firstPosition?.let { adapter.notifyItemChanged(it) }
            secondPosition?.let { adapter.notifyItemChanged(it) }
        }
    }
}
