package welderex.hub

import android.view.View
import cn.telleto.android.digitize.pojo.BaseExpandableItem

/** Tap on a group header: opens or closes the group and redraws the list. */
class GroupExpandClickListener(
    private val item: BaseExpandableItem<*>,
    private val adapter: ExpandableItemAdapter<*, *, *, *>
) : View.OnClickListener {
    override fun onClick(v: View?) {
        item.isExpanded = !item.isExpanded
        adapter.notifyDataSetChanged()
    }
}
