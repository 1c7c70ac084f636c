package welderex.hub

import cn.telleto.android.digitize.widgets.bottomnav.BottomNavViewItem

/** Posted on the first bottom-nav item once it is laid out: shows it as the selected tab. */
class ItemPostRunnable(private val item: BottomNavViewItem) : Runnable {
    override fun run() {
        item.setSelected(true)
    }
}
