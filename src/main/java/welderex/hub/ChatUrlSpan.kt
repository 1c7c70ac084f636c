package welderex.hub

import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.robot.adapter.RobotChatListAdapter
import cn.telleto.android.digitize.pojo.WordExtraInfo

/** A link in a chat row: opens the word page of the link's target. */
class ChatUrlSpan(private val urlSpan: URLSpan, private val adapter: RobotChatListAdapter, private val inputType: Int) : ClickableSpan() {
    override fun onClick(widget: View) {
        val url = urlSpan.url ?: return
        (adapter.adapterContext as? BaseActivity)?.openWordPages(WordExtraInfo(url))
    }
}
