/*
 * Refreshes a word row's collect icon: it asks the collection DAO whether the word's uwid is
 * collected, stores the answer in the shared boolean ref so the caller can read it, then shows the
 * selected or unselected drawable.
 */
package welderex.hub

import android.widget.ImageView

import cn.telleto.android.digitize.pojo.DictWord
import cn.telleto.android.digitize.wys_modern_russian.R

import com.chad.library.adapter.base.BaseViewHolder

import kotlin.jvm.internal.Ref

class CollectIconUpdater(val state: Ref.BooleanRef, val word: DictWord, val holder: BaseViewHolder) : () -> Unit  {
    override fun invoke() {
        state.element = FavoriteCollectionRepo.collectionDao.isWordInCollection(word.uwid)
        if (state.element) {
            holder.itemView.findViewById<ImageView>(R.id.iv_collect)
                    .setImageResource(R.drawable.ic_collect_selected)
        } else {
            holder.itemView.findViewById<ImageView>(R.id.iv_collect)
                    .setImageResource(R.drawable.ic_collect_unselect)
        }
    }
}
