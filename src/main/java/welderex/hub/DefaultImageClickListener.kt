package welderex.hub

import android.view.View
import cn.telleto.android.digitize.module.collection.adapter.CollectionItemInfoAdapter
import cn.telleto.android.digitize.pojo.FavoriteCategory
import com.chad.library.adapter.base.BaseViewHolder

/**
 * The round mark of a word book row: makes that book the default one new entries are collected
 * into, then redraws the list so the mark moves to it.
 */
class DefaultImageClickListener(
    private val adapter: CollectionItemInfoAdapter,
    private val category: FavoriteCategory,
    private val helper: BaseViewHolder
) : View.OnClickListener {
    override fun onClick(v: View?) {
        FavoriteCollectionRepo.setDefaultCollection(category.type, category.fid, category.name ?: "")
        adapter.selectedPosition = helper.layoutPosition
        adapter.notifyDataSetChanged()
    }
}
