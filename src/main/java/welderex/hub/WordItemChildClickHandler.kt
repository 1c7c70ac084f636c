package welderex.hub

import android.view.View
import android.widget.TextView
import cn.telleto.android.digitize.module.collection.ui.CollectionWordMainFragment
import cn.telleto.android.digitize.wys_modern_russian.R
import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * Clicks inside a word book row. The row's settings icon opens the entry popup: mark the entry as
 * the place to go on from (the book's user label), mark it mastered or not (familiar level), or
 * remove it from the book.
 */
class WordItemChildClickHandler(private val fragment: CollectionWordMainFragment) :
    (View, MultiItemEntity, Int, Int) -> Unit {

    override fun invoke(view: View, item: MultiItemEntity, viewId: Int, position: Int) {
        val entry = item as? CollectionSubstanceSubitemOne ?: return
        val uwid = entry.favoriteWord?.uwid ?: return
        val fid = fragment.itemId ?: return
        if (viewId != R.id.ll_word_setting) {
            return
        }
        val popup = CollectItemPopup(fragment.requireContext())
        popup.selectedId = uwid
        popup.contentView.findViewById<TextView>(R.id.collect_master_tv)?.setText(if (entry.word?.familiar == 4) R.string.unmaster else R.string.mark_master)
        popup.contentView.findViewById<View>(R.id.collect_label_ll)?.setOnClickListener(popup)
        popup.contentView.findViewById<View>(R.id.collect_master_ll)?.setOnClickListener(popup)
        popup.contentView.findViewById<View>(R.id.collect_delete_ll)?.setOnClickListener(popup)
        popup.onLabelClick = { mark ->
            FavoriteCollectionRepo.saveUserLabel(1, fid.toString(), if (mark) uwid else "")
            fragment.loadItems(fragment.sortType)
        }
        popup.onMasterClick = FavoriteFamiliarListener(entry, fragment)
        popup.onDeleteClick = { code ->
            if (code != null && FavoriteCollectionRepo.removeWordsFromCollection(1, fid, listOf(code))) {
                fragment.loadItems(fragment.sortType)
            }
        }
        fragment.popupWindowSecondary = popup
        popup.showAsDropDown(view.findViewById(R.id.word_setting) ?: view)
    }
}
