/*
 * Returns the adapter's itemWidth scaled by 573/1017 with integer truncation, so 2034 gives 1146.
 */
package cn.telleto.android.digitize.module.home.ui

class TabLessonItemHeight(val adapter: HomeTabLessonFragment.HomeTabLessonAdapter) : () -> Int {
	override fun invoke(): Int = adapter.itemWidth * 573 / 1017
}
