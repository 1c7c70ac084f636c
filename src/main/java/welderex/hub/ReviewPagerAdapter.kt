package welderex.hub

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import cn.telleto.android.digitize.module.lesson.ui.StudyReviewFragment
import cn.telleto.android.digitize.module.lesson.ui.StudyReviewFragmentSplit

/**
 * One review card page per study book key (the review index). Large screens get the split
 * card. [fragments] holds the page made for each key.
 */
class ReviewPagerAdapter(private val activity: FragmentActivity) : FragmentStateAdapter(activity) {

    var fragmentKeys: List<String>? = null
        private set

    val fragments = HashMap<String, Fragment>()

    fun setItems(keys: ArrayList<String>?) {
        // The same pages again are no change: a second notify before the pager lays out breaks FragmentStateAdapter's bind
        if (keys == fragmentKeys) return
        fragmentKeys = keys
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = fragmentKeys?.size ?: 0

    override fun getItemId(position: Int): Long = fragmentKeys?.getOrNull(position)?.hashCode()?.toLong() ?: position.toLong()

    override fun containsItem(itemId: Long): Boolean = fragmentKeys?.any { it.hashCode().toLong() == itemId } == true

    override fun createFragment(position: Int): Fragment {
        val keys = fragmentKeys.orEmpty()
        val key = keys[position]
        val fragment: Fragment = if (AnimatorUtils.isLargeScreen()) StudyReviewFragmentSplit() else StudyReviewFragment()
        fragment.arguments = Bundle().apply {
            putString("parent_book", key)
            putInt("parent_position", position)
            putInt("parent_max", keys.size)
        }
        fragments[key] = fragment
        return fragment
    }
}
