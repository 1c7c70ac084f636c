/*
 * Rebuilds the word detail tabs from a list of title indices. It publishes the matching titles to
 * the view model, jumps the pager back to page 0, and then pushes the titles, indices and selected
 * uwid into the pager adapter before refreshing it.
 */
package cn.telleto.android.digitize.module.dict.ui

import androidx.viewpager2.widget.ViewPager2
import welderex.hub.WordDetailPagerAdapter

class TabTitlesUpdater(
    val indices: List<Int>?,
    val fragment: WordDetailV5TabFragment
) {
    fun update() {
        val titles = ArrayList<String>()
        // A null title list or a null entry becomes the text "null", because the nullable value is
        // joined with an empty string.
        indices?.forEach { idx -> titles.add(fragment.titles?.get(idx) + "") }
        fragment.viewModel.titles.value = titles
        fragment.requireView().findViewById<ViewPager2>(cn.telleto.android.digitize.wys_modern_russian.R.id.vp_detail_pager).setCurrentItem(0)
        val adapter = (fragment.pagerAdapter.value as WordDetailPagerAdapter)
        adapter.titles = titles.toTypedArray()
        adapter.indices = indices!!
        adapter.uwid = "${fragment.viewModel.selectedUwid}"
        adapter.notifyDataSetChanged()
    }
}
