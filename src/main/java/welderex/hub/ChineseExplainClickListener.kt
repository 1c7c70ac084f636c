package welderex.hub

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.pojo.ChineseExplainContentInfo
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * A tapped group heading of the Chinese explanation list: collapses the group when it is expanded,
 * else expands it, at the heading's current position. [kind] is the caller's number for the action.
 */
class ChineseExplainClickListener(
    private val title: ChineseExplainContentInfo,
    private val adapter: BaseQuickAdapter<*, *>,
    private val kind: Int,
    private val holder: RecyclerView.ViewHolder
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val position = holder.adapterPosition
        if (position == RecyclerView.NO_POSITION) return
        if (title.isExpanded) adapter.collapse(position) else adapter.expand(position)
    }
}
