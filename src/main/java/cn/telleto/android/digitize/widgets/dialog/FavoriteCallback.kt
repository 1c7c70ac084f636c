package cn.telleto.android.digitize.widgets.dialog

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.pojo.DictWord
import cn.telleto.android.digitize.wys_modern_russian.R
import welderex.hub.FavoriteCollectionRepo

/**
 * Runs when the folder picker closes: the row's collect icon shows whether [word] is collected
 * now. [wasCollected] is the state from before the picker opened.
 */
class FavoriteCallback(
    val wasCollected: Boolean,
    val word: DictWord?,
    val helper: RecyclerView.ViewHolder
) : () -> Unit {
    override fun invoke() {
        val collect = FavoriteCollectionRepo.isWordInCollection(word?.uwid)
        (helper.itemView.findViewById<ImageView>(R.id.iv_collect) ?: helper.itemView.findViewById(R.id.iv_word_collect))?.setImageResource(
            if (collect) R.drawable.ic_collect_selected else R.drawable.ic_collect_unselect
        )
    }
}
