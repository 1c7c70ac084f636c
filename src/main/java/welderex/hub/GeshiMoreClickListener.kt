package welderex.hub

import android.view.View
import cn.telleto.android.digitize.module.robot.adapter.RobotChatListAdapter
import cn.telleto.android.digitize.pojo.ChatRobotInfo
import com.chad.library.adapter.base.BaseViewHolder

/** A robot row's "more" button: shows the next entries of the answer's list. */
class GeshiMoreClickListener(
    private val adapter: RobotChatListAdapter,
    private val item: ChatRobotInfo,
    private val kind: Int,
    private val holder: BaseViewHolder
) : View.OnClickListener {
    override fun onClick(v: View?) {
        RobotChatListAdapter.updateGeshiContent(adapter, item, holder)
    }
}
