package welderex.hub

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import cn.telleto.android.digitize.module.dict.ui.WordPageFragment

/**
 * The pages of the word screen: one WordPageFragment per uwid (argument "extra_uwid"); the
 * fragments made are kept by uwid so the screen can reach the page of a word.
 */
open class WordPagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {
    var uwids: List<String> = emptyList()
        private set
    val fragments = HashMap<String, WordPageFragment>()
    var selectedUwid: String? = null

    fun updateUwids(list: List<String>) {
        uwids = ArrayList(list)
        fragments.keys.retainAll(uwids.toSet())
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = uwids.size

    override fun getItemId(position: Int): Long = uwids[position].hashCode().toLong()

    override fun containsItem(itemId: Long): Boolean = uwids.any { it.hashCode().toLong() == itemId }

    override fun createFragment(position: Int): Fragment {
        val uwid = uwids[position]
        return WordPageFragment().also {
            it.arguments = bundleOf("extra_uwid" to uwid)
            fragments[uwid] = it
        }
    }
}
