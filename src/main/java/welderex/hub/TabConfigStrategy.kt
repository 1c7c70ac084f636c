/*
 * Gives each tab of a TabLayout linked by a TabLayoutMediator its title from the review-tabs
 * string array, matched by the tab's position.
 */
package welderex.hub

import android.app.Activity
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import cn.telleto.android.digitize.wys_modern_russian.R

/** Names the review word tabs from the array_review_tabs titles. */
class TabConfigStrategy(private val activity: Activity) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // A position past the end of the array gets null text instead of an exception, so extra
        // tabs show no title.
        tab.text = activity.resources.getStringArray(R.array.array_review_tabs).getOrNull(position)
    }
}
