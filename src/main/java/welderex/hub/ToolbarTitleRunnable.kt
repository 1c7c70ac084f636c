package welderex.hub

import android.app.Activity
import android.widget.TextView
import cn.telleto.android.digitize.wys_modern_russian.R

/** Shows [title] in the toolbar title of [activity] ([kind] 1: the lesson web page). */
class ToolbarTitleRunnable(
    private val activity: Activity,
    private val title: String,
    @Suppress("unused") private val kind: Int
) : Runnable {
    override fun run() {
        if (activity.isFinishing) return
        activity.findViewById<TextView>(R.id.tv_toolbar_title)?.text = title
    }
}
