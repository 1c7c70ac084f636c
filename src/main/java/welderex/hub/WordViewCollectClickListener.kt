package welderex.hub

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.pojo.DictWord
import com.chad.library.adapter.base.BaseViewHolder

/**
 * A tap on a word row's star in [EnglishWordView]: opens the add-to-collection dialog for the
 * word; the row redraws after.
 */
class WordViewCollectClickListener(
    private val word: DictWord,
    private val holder: BaseViewHolder,
    private val view: EnglishWordView
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val uwid = word.uwid ?: return
        ClipboardHelper.showAddCollection(view.context as? FragmentActivity, 1, uwid)
        (holder.itemView.parent as? RecyclerView)?.adapter?.notifyItemChanged(holder.layoutPosition)
    }
}
