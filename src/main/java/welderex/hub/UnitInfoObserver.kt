package welderex.hub

import androidx.lifecycle.Observer
import cn.telleto.android.digitize.module.home.ui.HomeMainFragmentV5
import cn.telleto.android.digitize.pojo.MemorizeUnitInfo

/** New memorize-unit figures for the home page: the column cards are redrawn with them. */
class UnitInfoObserver(val homeFragment: HomeMainFragmentV5) : Observer<HashMap<String, MemorizeUnitInfo>> {
    override fun onChanged(value: HashMap<String, MemorizeUnitInfo>) {
        homeFragment.adapter?.notifyDataSetChanged()
    }
}
