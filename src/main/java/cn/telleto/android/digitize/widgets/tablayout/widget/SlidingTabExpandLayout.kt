package cn.telleto.android.digitize.widgets.tablayout.widget

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import welderex.hub.OnTabSelectListener

/** Scrollable tab strip whose tabs are the pages (and page titles) of a ViewPager. */
class SlidingTabExpandLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : TabLayout(context, attrs) {

    private var selectListener: OnTabSelectListener? = null

    init {
        tabMode = MODE_SCROLLABLE
        addOnTabSelectedListener(object : OnTabSelectedListener {
            override fun onTabSelected(tab: Tab) {
                selectListener?.onTabSelect(tab.position)
                selectListener?.onTabSelected(tab.position)
            }

            override fun onTabUnselected(tab: Tab) {}

            override fun onTabReselected(tab: Tab) {
                selectListener?.onTabReselect(tab.position)
                selectListener?.onTabReselected(tab.position)
            }
        })
    }

    fun setViewPager(viewPager: ViewPager) {
        boundPager = viewPager
        setupWithViewPager(viewPager)
    }

    private var boundPager: ViewPager? = null

    /** The pager the tabs page through (set by [setViewPager]). */
    val viewPager: ViewPager? get() = boundPager

    /** The row that holds the tab views. */
    val tabsContainer: android.view.ViewGroup get() = getChildAt(0) as android.view.ViewGroup

    /** Whether a tab tap jumps to its page without the scroll animation. */
    var snapOnTabClick: Boolean = false

    /** The listener told of tab selections (see [setOnTabSelectListener]). */
    val tabSelectListener: OnTabSelectListener? get() = selectListener

    fun setOnTabSelectListener(listener: OnTabSelectListener?) {
        selectListener = listener
    }
}
