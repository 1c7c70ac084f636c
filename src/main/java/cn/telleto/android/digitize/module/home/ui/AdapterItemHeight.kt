/*
 * Returns the adapter's itemWidth scaled by 573/1017 with integer truncation, so 1017 gives 573.
 */
package cn.telleto.android.digitize.module.home.ui

class AdapterItemHeight(val adapter: HomeLessonListActivity.MyAdapter) : () -> Int {
	override fun invoke(): Int = adapter.itemWidth * 573 / 1017
}
