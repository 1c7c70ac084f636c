/*
 * Click handler that moves one of the calendar view's three pagers forward by one page with a
 * smooth scroll. It checks the visibility of `f`, then `d`, advances the first one that is
 * visible, and advances `c` when neither is.
 */
package welderex.hub

import android.view.View
import cn.telleto.android.digitize.module.lesson.ui.ExamResultShareActivity
import cn.telleto.android.digitize.wys_modern_russian.R
import com.haibin.calendarview.CalendarView

/**
 * Calendar pager "next page" handler.
 * Bumps the visible calendar pager's current item by one (forward direction).
 */
class CalendarNextPageClick(private val activity: ExamResultShareActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        val calendarView = activity.findCachedViewById(R.id.calendarView) as CalendarView
        // The checks run in order, so if both `f` and `d` are visible only `f` moves. No upper
        // bound is checked here before adding 1.
        if (calendarView.f.visibility == View.VISIBLE) {
            val yearPager = calendarView.f
            yearPager.setCurrentItem(yearPager.currentItem + 1, true)
        } else if (calendarView.d.visibility == View.VISIBLE) {
            val viewPager = calendarView.d
            viewPager.setCurrentItem(viewPager.currentItem + 1, true)
        } else {
            val monthPager = calendarView.c
            monthPager.setCurrentItem(monthPager.currentItem + 1, true)
        }
    }
}
