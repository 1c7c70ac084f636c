/*
 * When invoked with true, reloads the index setting for dictType, shows its index name, and sets
 * filter modes 0, 3 and 1 on the first, second and third index list fragments; false does nothing.
 */
package welderex.hub

import android.widget.TextView
import cn.telleto.android.digitize.module.dict.ui.WordsIndexListFragment
import cn.telleto.android.digitize.module.home.ui.SearchEnglishTabPadFragment
import cn.telleto.android.digitize.wys_modern_russian.R

class SearchTabSetup(private val fragment: SearchEnglishTabPadFragment) : (Boolean) -> Unit {

    override fun invoke(isRestarted: Boolean) {
        if (isRestarted) {
            val strDictType = fragment.searchViewModel.loadIndexSetting(fragment.dictType)
            // The cast throws if the view is missing or not a TextView.
            val tvIndexDictName = fragment.findCachedViewById(R.id.tv_index_dictionary_name) as TextView
            tvIndexDictName.text = strDictType.indexname

            (fragment.firstFragment as WordsIndexListFragment).applyFilterMode(0)
            (fragment.secondFragment as WordsIndexListFragment).applyFilterMode(3)
            (fragment.thirdFragment as WordsIndexListFragment).applyFilterMode(1)
        }
    }
}
