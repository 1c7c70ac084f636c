/*
 * Advances the fragment's view_pager by one page each time it runs, and wraps from the last page
 * back to the first. The pager is looked up by id on every access, so a missing pager makes the
 * run do nothing.
 */
package cn.telleto.android.digitize.module.home.ui

import androidx.viewpager.widget.ViewPager
import cn.telleto.android.digitize.wys_modern_russian.R

class PagerAutoScroll(val fragment: HomeTabLessonFragment) : Runnable {
	override fun run() {
		// A missing pager or adapter counts as one page.
		val pageCount = (fragment.findCachedViewById(R.id.view_pager) as ViewPager?)?.adapter?.count ?: 1
		val current = (fragment.findCachedViewById(R.id.view_pager) as ViewPager?)?.currentItem ?: 0
		(fragment.findCachedViewById(R.id.view_pager) as ViewPager?)?.currentItem =
			(if (current + 1 < pageCount) current + 1 else 0) % pageCount
	}
}
