package welderex.hub

import android.content.Intent
import android.view.View
import cn.telleto.android.digitize.module.collection.ui.CollectionContentFragment
import cn.telleto.android.digitize.module.collection.ui.CollectionSentenceActivity
import cn.telleto.android.digitize.module.collection.ui.CollectionWordActivity
import cn.telleto.android.digitize.module.home.ui.MainPadActivity
import cn.telleto.android.digitize.pojo.FavoriteCategory
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * A tap on a word book of the book list opens its entries: word books (type 1) in
 * CollectionWordActivity, sentence books in CollectionSentenceActivity; on the pad, in the home pane.
 */
class CollectionItemClickListener(
    private val fragment: CollectionContentFragment
) : BaseQuickAdapter.OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val category = adapter?.getItem(position) as? FavoriteCategory ?: return
        val context = fragment.context ?: return
        if (context is MainPadActivity) {
            context.getMainViewModel().selectedCategoryEvent.value = Event(Pair(category.fid, category.type))
            return
        }
        val target = if (category.type == 1) CollectionWordActivity::class.java else CollectionSentenceActivity::class.java
        fragment.startActivity(
            Intent(context, target)
                .putExtra("extra_item_id", category.fid)
                .putExtra("extra_item_name", category.name)
        )
    }
}
