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
        updateTabs()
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

    /** The row that holds the tab views (as [tabsContainer]). */
    val tabContainer: android.view.ViewGroup get() = tabsContainer

    /** The tab shown as selected (its expand arrow visible); -1 for none. */
    var selectedIndex: Int = 0

    /** The title of the last tab (the expandable one, whose title names what it lists). */
    val titleView: android.widget.TextView
        get() {
            updateTabs()
            return getTabAt(tabCount - 1)!!.customView!!.findViewById(cn.telleto.android.digitize.wys_modern_russian.R.id.tv_tab_title)
        }

    /** Gives every tab the expandable tab view (title and arrow), keeping its title. */
    fun updateTabs() {
        for (i in 0 until tabCount) {
            val tab = getTabAt(i) ?: continue
            if (tab.customView == null) {
                val view = android.view.LayoutInflater.from(context)
                    .inflate(cn.telleto.android.digitize.wys_modern_russian.R.layout.layout_tab_expand_item, this, false)
                view.findViewById<android.widget.TextView>(cn.telleto.android.digitize.wys_modern_russian.R.id.tv_tab_title).text = tab.text
                tab.customView = view
            }
        }
    }

    /** Selects the tab at [selectedIndex] and shows the expand arrow on it only. */
    fun refreshSelection() {
        if (selectedIndex in 0 until tabCount && selectedTabPosition != selectedIndex) {
            getTabAt(selectedIndex)?.select()
        }
        for (i in 0 until tabCount) {
            getTabAt(i)?.customView?.findViewById<android.view.View>(cn.telleto.android.digitize.wys_modern_russian.R.id.iv_expand)
                ?.visibility = if (i == selectedIndex) android.view.View.VISIBLE else android.view.View.INVISIBLE
        }
    }
}
