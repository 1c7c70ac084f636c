package welderex.hub

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import cn.telleto.android.digitize.wys_modern_russian.R

/**
 * Run once the edit toolbar is laid out ([kind] 1): the title keeps to the middle, between the
 * left text button and the right text buttons, so it never runs under them.
 */
class ToolbarPostRunnable(private val fragment: Fragment, @Suppress("unused") private val kind: Int) : Runnable {
    override fun run() {
        val root = fragment.view ?: return
        val title = root.findViewById<TextView>(R.id.tv_toolbar_title) ?: return
        val toolbar = root.findViewById<View>(R.id.tool_bar) ?: return
        fun shown(id: Int): Int = root.findViewById<View>(id)?.takeIf { it.visibility == View.VISIBLE }?.width ?: 0
        val side = maxOf(shown(R.id.tv_toolbar_left1), shown(R.id.tv_toolbar_right1) + shown(R.id.tv_toolbar_right2))
        val room = toolbar.width - 2 * side
        if (room > 0) title.maxWidth = room
    }
}
