package cn.telleto.android.digitize.widgets.tablayout

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout

/** Scrollable tab strip whose tabs are the pages (and page titles) of a ViewPager. */
class SlidingTabLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : TabLayout(context, attrs) {

    init {
        tabMode = MODE_SCROLLABLE
    }

    fun setViewPager(viewPager: ViewPager) = setupWithViewPager(viewPager)
}
