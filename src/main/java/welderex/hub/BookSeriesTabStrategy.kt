/*
 * Builds each tab of the book-series pager as a custom TextView. The view is centred, gets margins
 * and padding from the fragment's gap sizes, a white rounded background and grey text. Its title
 * is the series name at the tab's position in the adapter's pages map.
 */
package welderex.hub

import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import cn.telleto.android.digitize.module.home.study.LessonFindIndexFragment
import cn.telleto.android.digitize.wys_modern_russian.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/** Tab of the book-series pager: a rounded TextView titled with the page's series name. */
class BookSeriesTabStrategy(private val fragment: LessonFindIndexFragment) :
    TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val context = fragment.requireContext()
        // The as? cast gives null for any other adapter, and the title below then falls back to an
        // empty string.
        val adapter = fragment.binding.vpBookSeries.adapter as? LessonFindIndexFragment.BookSeriesAdapter
        val textView = TextView(context)
        textView.gravity = Gravity.CENTER
        textView.layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply { marginStart = fragment.mediumGap; marginEnd = fragment.mediumGap }
        textView.setPadding(fragment.largeGap, fragment.smallGap, fragment.largeGap, fragment.smallGap)
        // Titles follow the key order of pages; a position past its size gets an empty title.
        textView.text = adapter?.pages?.keys?.elementAtOrNull(position) ?: ""
        textView.setBackgroundResource(R.drawable.bg_theme_white_round_cornor)
        textView.setTextColor(ContextCompat.getColor(context, R.color.color_C7C7C7))
        tab.customView = textView
    }
}
