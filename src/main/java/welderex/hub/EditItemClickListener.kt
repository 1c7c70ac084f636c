package welderex.hub

import android.view.View
import cn.telleto.android.digitize.module.collection.adapter.CollectionSubstanceEditItemAdapter
import com.chad.library.adapter.base.BaseViewHolder

/** A tap on a row of a word book's edit list: checks or unchecks the entry and redraws the row. */
class EditItemClickListener(
    private val item: CollectionSubstanceSubitemOne,
    private val adapter: CollectionSubstanceEditItemAdapter,
    private val holder: BaseViewHolder
) : View.OnClickListener {
    override fun onClick(v: View?) {
        item.checked = !item.checked
        adapter.notifyItemChanged(holder.layoutPosition)
    }
}
