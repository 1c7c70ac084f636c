package welderex.hub

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import cn.telleto.android.digitize.module.lesson.ui.ReviewWordsListFragment

/** One word list page per tab title; the page index is the list's filter mode (ReviewTabMode ordinal). */
class ReviewWordsPagerAdapter(
    activity: FragmentActivity,
    private val searchKey: String,
    private val titles: Array<String>?
) : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int = titles?.size ?: 0

    override fun createFragment(position: Int): Fragment = ReviewWordsListFragment().apply {
        arguments = Bundle().apply {
            putString("argument_search_key", searchKey)
            putInt("argument_filter_mode", position)
        }
    }
}
