package welderex.hub

import android.view.View
import cn.telleto.android.digitize.widgets.bottomnav.BottomNavView

/** A tap on the bottom-nav item at [position] selects that tab. */
class TabItemClickListener(private val tabLayout: BottomNavView, private val position: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        tabLayout.selectTab(position)
    }
}
