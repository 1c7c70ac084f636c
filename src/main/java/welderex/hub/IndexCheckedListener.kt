/*
 * Maps the checked filter chip to a filter mode and applies it to the page the fragment's view
 * pager shows.
 */
package welderex.hub

import android.widget.RadioGroup
import cn.telleto.android.digitize.module.dict.ui.SearchEnglishTabFragment
import cn.telleto.android.digitize.wys_modern_russian.R
import kotlinx.android.synthetic.main.fragment_home_tab.view_pager

/** The filter chips of the index panel: all (0), not mastered (1), mastered (3), for the page shown. */
class IndexCheckedListener(private val fragment: SearchEnglishTabFragment) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        // Any other id, such as -1 when the group is cleared, changes nothing.
        val mode = when (checkedId) {
            R.id.chip_index_filter_all -> 0
            R.id.chip_index_filter_undone -> 1
            R.id.chip_index_filter_master -> 3
            else -> return
        }
        // With no indexSetting the comparison fails, so the mode is applied.
        if (fragment.indexSetting?.filterMode == mode) return
        fragment.applyFilterMode(fragment.view_pager.currentItem, mode)
    }
}
