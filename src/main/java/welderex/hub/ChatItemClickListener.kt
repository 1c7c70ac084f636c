package welderex.hub

import android.view.View
import androidx.fragment.app.Fragment
import cn.telleto.android.digitize.pojo.ChatRobotInfo
import cn.telleto.android.digitize.widgets.dialog.DialogStrokeShow

/** Clicks on a robot row's views whose tag is the row: a stroke answer (type 2) plays its strokes. */
class ChatItemClickListener(private val fragment: Fragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val item = v?.tag as? ChatRobotInfo ?: return
        val key = item.searchKey
        if (item.chatType == 2 && !key.isNullOrEmpty()) {
            DialogStrokeShow.newInstance(key, false, false).show(fragment.childFragmentManager, "stroke")
        }
    }
}
