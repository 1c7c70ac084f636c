/*
 * Shows the image guide pager in the init flow. initViews builds a GuidePagerAdapter from
 * HubConstants.emptyIntArray and attaches it to the pager and its indicator. It also sets the
 * adapter's onNextPage so that the host InitActivity moves on to its next step.
 */
package cn.telleto.android.digitize.module.init.ui

import cn.telleto.android.digitize.module.base.fragment.BaseFragment
import cn.telleto.android.digitize.wys_modern_russian.R
import welderex.hub.GuidePagerAdapter
import welderex.hub.HubConstants
import kotlinx.android.synthetic.main.fragment_image_guide.*

class InitImageGuideFragment : BaseFragment() {

    var pagerAdapter: GuidePagerAdapter? = null

    override fun getLayoutId(): Int = R.layout.fragment_image_guide

    override fun initViews() {
        val colorIds = HubConstants.emptyIntArray.asList()
        // The hard cast requires InitActivity as the host; any other host throws
        // ClassCastException here.
        pagerAdapter = GuidePagerAdapter(activity as InitActivity, colorIds)
        viewpager.adapter = pagerAdapter
        indicator.setViewPager(viewpager)
        pagerAdapter?.let {
            // the pager asks the host activity to move on to the next init step
            it.onNextPage = { (activity as? InitActivity)?.startNextPage() }
        }
    }

    override fun bindObservers() {
    }

}
