/*
 * Supplies ViewPager2 with one web page fragment per URL in pageUrls, building each fragment from
 * the URL at its position.
 */
package welderex.hub

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import cn.telleto.android.digitize.module.fulu.ui.FuluContentPageWebFragment
import cn.telleto.android.digitize.module.fulu.ui.FuluContentWebActivity
import com.welderex.log.api.WelderexLogApi

class FuluContentPagerAdapter(fragmentActivity: FuluContentWebActivity) :
    FragmentStateAdapter(fragmentActivity) {

    /**
     * Starts empty, so the pager shows no pages until a list is assigned; positions index straight
     * into it.
     */
    internal var pageUrls: List<String> = ArrayList()
    override fun createFragment(position: Int): Fragment {
        val url = this.pageUrls[position]
        val f = FuluContentPageWebFragment.newInstance(url, null)
        // Logs each created fragment's hash code at error level.
        WelderexLogApi.error("FuluContentWebPagerAdapter","createFragment:${f.hashCode()}")
        return f
    }

    override fun getItemCount(): Int {
        return pageUrls.size
    }
}
