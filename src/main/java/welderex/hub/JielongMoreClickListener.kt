package welderex.hub

import android.view.View
import cn.telleto.android.digitize.module.robot.adapter.RobotChatListAdapter
import cn.telleto.android.digitize.pojo.ChatRobotInfo
import com.chad.library.adapter.base.BaseViewHolder

/** An idiom-chain row's "more" button: shows the next links of the chain. */
class JielongMoreClickListener(
    private val kind: Int,
    private val adapter: RobotChatListAdapter,
    private val item: ChatRobotInfo,
    private val holder: BaseViewHolder
) : View.OnClickListener {
    override fun onClick(v: View?) {
        RobotChatListAdapter.updateJielongContent(adapter, item, holder)
    }
}
