package welderex.hub

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import cn.telleto.android.digitize.module.dict.ui.FuluWordsListFragment
import cn.telleto.android.digitize.module.fulu.ui.FuluContentListFragment

/**
 * Backs a ViewPager2 with one page per key. Page 0 shows a content list, unless there is exactly
 * one key or that key contains "fla06" or "fla05". Every other page shows a words list for its key
 * and the category. Each fragment it creates is appended to fragments in creation order.
 */
internal class ResultPagerAdapter(
    fragmentActivity: FragmentActivity
) : FragmentStateAdapter(fragmentActivity) {

    var keys: List<String>? = null
    var category: String? = null
    val fragments: ArrayList<Fragment> = arrayListOf()
    override fun createFragment(position: Int): Fragment {

        // A null list also passes this test, but getItemCount is then 0, so no page is requested.
        if (keys?.size != 1) {
            val isFla06 = keys?.get(position)
                ?.contains("fla06") ?: false
            val isFla05 = keys?.get(position)
                ?.contains("fla05") ?: false
            // For keys ["a", "fla05b"], page 0 gets FuluContentListFragment with "a" under
            // "extra_fulu_key", and page 1 gets a words list.
            if (!isFla06 && !isFla05 && position == 0) {
                val key = keys?.get(position)
                    .toString()
                val fragment = FuluContentListFragment()
                val bundle = Bundle()
                bundle.putString("extra_fulu_key", key)
                fragment.arguments = bundle
                fragments.add(fragment)
                return fragment
            }

        }
            // toString turns a missing key into the text "null".
            val key = keys?.get(position)
                .toString()
            val fragment = FuluWordsListFragment.newInstance(key, category)
            fragments.add(fragment)
            return fragment
    }

    override fun getItemCount(): Int = keys?.size ?: 0
}
