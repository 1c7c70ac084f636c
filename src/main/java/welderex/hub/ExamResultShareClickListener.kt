/*
 * A click handler that moves the calendar back one page, with a smooth scroll, in whichever pager
 * is showing.
 */
package welderex.hub

import android.view.View
import cn.telleto.android.digitize.module.lesson.ui.ExamResultShareActivity
import cn.telleto.android.digitize.wys_modern_russian.R
import com.haibin.calendarview.CalendarView

class ExamResultShareClickListener(private val activity: ExamResultShareActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        val calendarView = activity.findCachedView(R.id.calendarView) as CalendarView
        // The checks run in this order, so the year pager takes priority over the week pager. The
        // month pager is used whenever neither of the others is visible.
        if (calendarView.mYearViewPager.visibility == View.VISIBLE) {
            calendarView.mYearViewPager
                .setCurrentItem(calendarView.mYearViewPager.currentItem - 1, true)
        } else if (calendarView.mWeekPager.visibility == View.VISIBLE) {
            calendarView.mWeekPager
                .setCurrentItem(calendarView.mWeekPager.currentItem - 1, true)
        } else {
            calendarView.mMonthPager
                .setCurrentItem(calendarView.mMonthPager.currentItem - 1, true)
        }
    }
}
