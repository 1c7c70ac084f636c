package welderex.hub

import android.view.View
import cn.telleto.android.digitize.module.dictation.adapter.DictationWrongExpandableAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * Click on a dictation group row of the wrong-word list: opens or closes its words and tells the
 * adapter's select listener the row's position and whether it is now open.
 */
class WrongWordClickListener(
    private val helper: BaseViewHolder,
    private val item: WrongWordExpandableItem,
    private val adapter: DictationWrongExpandableAdapter,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val pos = helper.bindingAdapterPosition
        if (pos < 0) return
        val expand = !item.isExpanded
        if (expand) adapter.expand(pos) else adapter.collapse(pos)
        adapter.selectListener?.onSelectChanged(pos, expand)
    }
}
