/*
 * A long press opens the row's options for its current position, with the message text (empty when
 * null).
 */
package welderex.hub

import android.view.View
import cn.telleto.android.digitize.module.robot.adapter.RobotChatListAdapter
import cn.telleto.android.digitize.pojo.ChatUserInfo
import com.chad.library.adapter.base.BaseViewHolder

/** A long press on a chat row opens its copy/delete menu. */
class UserChatLongClickListener(
    private val item: ChatUserInfo,
    private val adapter: RobotChatListAdapter,
    private val holder: BaseViewHolder
) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        // layoutPosition is read at press time, so the menu targets where the row is now.
        adapter.showOptionsDialog(holder.layoutPosition, item.chatTextContent.orEmpty(), false)
        // Returning true consumes the long press.
        return true
    }
}
