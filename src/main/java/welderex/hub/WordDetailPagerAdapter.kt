/*
 * Feeds a ViewPager2 one web fragment per title, passing each the word uwid, its location from
 * positions and its page index.
 */
package welderex.hub

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import cn.telleto.android.digitize.module.dict.ui.WordDetailV5TabFragment
import cn.telleto.android.digitize.module.dict.ui.WordDetailV5WebFragment

class WordDetailPagerAdapter(fragment: WordDetailV5TabFragment) : FragmentStateAdapter(fragment) {

    var titles: Array<String>? = null

    var positions: List<Int>? = null

    var uwid: String? = null

    override fun getItemCount() = titles?.size ?: 0

    override fun createFragment(position: Int): Fragment {
        val finalUwid = uwid.toString()
        // When positions is set it needs an entry for every page index, or get throws; a null list
        // gives location 0, and a null uwid is passed as the text "null".
        val location = positions?.get(position) ?: 0
        return WordDetailV5WebFragment().apply {
            arguments = bundleOf(
                "extra_uwid" to finalUwid,
                "extra_location" to location,
                "extra_pos" to position
            )
        }
    }

}
