package welderex.hub

import cn.telleto.android.digitize.module.fulu.ui.FuluContentWebActivity
import cn.telleto.android.digitize.module.fulu.ui.TodayMrycCalendarDialog
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener

/** A day picked in the daily-word calendar: the page loads that day's word (LoadDailyWordAction); the calendar closes. */
class DateChangedListener(private val dialog: TodayMrycCalendarDialog) : OnDateSelectedListener {
    override fun onDateSelected(widget: MaterialCalendarView, date: CalendarDay, selected: Boolean) {
        dialog.getViewModel(FuluContentViewModel::class.java).selectedDay = date
        (dialog.activity as? FuluContentWebActivity)?.let { LoadDailyWordAction(it)() }
        dialog.dismiss()
    }
}
