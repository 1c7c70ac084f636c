package welderex.hub

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import cn.telleto.android.digitize.module.dict.ui.WordPageFragment

/**
 * The word pages of the pad screen: one WordPageFragment per uwid of [pages] (argument
 * "extra_uwid"); the fragments made are kept by uwid in [fragments] so the screen can reach the
 * page of a word. Setting [pages] replaces the list and refreshes the pager.
 */
class WordPagePagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {
    val fragments = HashMap<String, WordPageFragment>()

    var pages: List<String> = emptyList()
        set(value) {
            field = ArrayList(value)
            fragments.keys.retainAll(field.toSet())
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int = pages.size

    override fun getItemId(position: Int): Long = pages[position].hashCode().toLong()

    override fun containsItem(itemId: Long): Boolean = pages.any { it.hashCode().toLong() == itemId }

    override fun createFragment(position: Int): Fragment {
        val uwid = pages[position]
        return WordPageFragment().also {
            it.arguments = bundleOf("extra_uwid" to uwid)
            fragments[uwid] = it
        }
    }
}
