/*
 * Supplies two ViewPager2 pages for FuluCkxxActivity, each a new FuluCkxxListRvFragment that
 * receives its page position through its arguments.
 */
package welderex.hub

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import cn.telleto.android.digitize.module.dict.ui.FuluCkxxListRvFragment
import cn.telleto.android.digitize.module.fulu.ui.FuluCkxxActivity

class CkxxPagerAdapter(fragmentActivity: FuluCkxxActivity) : FragmentStateAdapter(fragmentActivity) {
    override fun getItemCount(): Int {
        // 返回页面的数量（即选项卡的数量）
        return 2
    }

    override fun createFragment(position: Int): Fragment {
        val fragment = FuluCkxxListRvFragment()

        val bundle = Bundle()
        // Position 0 or 1 goes under index_key, and fragment arguments survive recreation where
        // constructor parameters would not.
        bundle.putInt("index_key", position)
        fragment.arguments = bundle
        return fragment
    }
}
