package welderex.hub

import android.content.DialogInterface
import cn.telleto.android.digitize.module.robot.adapter.RobotChatListAdapter

/** A chat row's copy/delete menu: the chosen index goes to [RobotChatListAdapter.handleMenuAction]. */
class ChatMenuClickListener(
    private val adapter: RobotChatListAdapter,
    private val position: Int,
    private val text: String
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        RobotChatListAdapter.handleMenuAction(adapter, position, text, which)
    }
}
