/*
 * A long press on a robot chat row opens the adapter's options dialog with the row's current
 * position and its text, or an empty string when there is none.
 */
package welderex.hub

import android.view.View
import cn.telleto.android.digitize.module.robot.adapter.RobotChatListAdapter
import cn.telleto.android.digitize.pojo.ChatRobotInfo
import com.chad.library.adapter.base.BaseViewHolder

/** A long press on a chat row opens its copy menu. */
class RobotChatLongClickListener(
    private val item: ChatRobotInfo,
    private val adapter: RobotChatListAdapter,
    private val holder: BaseViewHolder
) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        adapter.showOptionsDialog(holder.layoutPosition, item.chatTextContent.orEmpty(), true)
        // Returning true marks the long press as consumed.
        return true
    }
}
