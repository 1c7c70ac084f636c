package welderex.hub

import cn.telleto.android.digitize.module.home.ui.HomeMainFragmentV6
import cn.telleto.android.digitize.widgets.bottomnav.BottomNavView

/** The V6 home's tab listener: [BottomNavView.selectTab] switches [owner]'s pages through it. */
class HomeTabClickListener(@JvmField val owner: HomeMainFragmentV6) : BottomNavView.TabClickListener
