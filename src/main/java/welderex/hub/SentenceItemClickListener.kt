package welderex.hub

import android.view.View
import cn.telleto.android.digitize.module.collection.ui.CollectionSentenceMainFragment
import cn.telleto.android.digitize.wys_modern_russian.R
import com.chad.library.adapter.base.entity.MultiItemEntity
import kotlin.jvm.internal.Ref

/**
 * The settings icon of a sentence book entry: a popup to mark the entry as the place to go on
 * from (the book's user label; [labelUwid] holds the marked uwid) or to remove it from the book.
 */
class SentenceItemClickListener(
    private val fragment: CollectionSentenceMainFragment,
    private val labelUwid: Ref.ObjectRef<String?>
) : (View, MultiItemEntity, Int, Int) -> Unit {

    override fun invoke(view: View, item: MultiItemEntity, index: Int, position: Int) {
        val entry = item as? CollectionSubstanceSubitemOne ?: return
        val uwid = entry.favorite?.uwid ?: return
        val fid = entry.favorite?.fid ?: return
        val popup = CollectItemPopup(fragment.requireContext())
        popup.selectedId = uwid
        popup.contentView.findViewById<View>(R.id.collect_label_ll)?.setOnClickListener(popup)
        popup.contentView.findViewById<View>(R.id.collect_delete_ll)?.setOnClickListener(popup)
        popup.contentView.findViewById<View>(R.id.collect_master_ll)?.visibility = View.GONE
        popup.onLabelClick = { mark ->
            val ref = MutableRef<String>()
            SentenceSelectionCallback(ref, entry, fragment, fragment.adapter?.selectedPosition, position)
                .invoke(mark)
            labelUwid.element = ref.value
        }
        popup.onDeleteClick = { code ->
            if (code != null && FavoriteCollectionRepo.removeWordsFromCollection(5, fid, listOf(code))) {
                fragment.loadSentences(fragment.englishSortType)
            }
        }
        popup.showAsDropDown(view)
    }
}
