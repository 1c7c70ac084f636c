/*
 * Limits the review-plan date picker. Years run from baseYear through baseYear+199, and the start
 * date is the given now. A day is disabled when it falls before the current server day, or less
 * than six whole days after it. The date the picker jumps to is the edit window's planDate when
 * that is set, otherwise now plus six days.
 */
package cn.telleto.android.digitize.widgets.dialog

import android.os.Parcel

import com.welderex.framework.api.WelderexAppEnvApi
import com.wdullaer.materialdatetimepicker.date.DateRangeLimiter

import welderex.hub.CalendarUtils

import java.util.Calendar

import kotlin.math.abs
import kotlin.math.ceil

class ReviewPlanDateLimiter(private val baseYear: Int,
                            private val now: Calendar,
                            private val editWindow : ReviewPlanEditWindow
) : DateRangeLimiter {
    override fun getMinYear(): Int {
        return baseYear
    }

    override fun getMaxYear(): Int {
        return baseYear+199
    }

    /**
     * Returns January 1 of baseYear+200, keeping the current time of day. This is one year past
     * getMaxYear.
     */
    override fun getEndDate(): Calendar {
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.YEAR,baseYear+200)
        calendar.set(Calendar.DAY_OF_MONTH,1)
        calendar.set(Calendar.MONTH,0)
        return calendar
    }

    override fun getStartDate(): Calendar {
        return now
    }

    /**
     * Only the date fields of sel come from the arguments; its clock time is the current one.
     * Example: a day 5.5 days after curDay rounds up to 6 and stays enabled, while exactly 5 days
     * gives 5 and is disabled.
     */
    override fun isOutOfRange(year: Int, month: Int, day: Int): Boolean {
        val sel =  Calendar.getInstance()
        sel.set(Calendar.MONTH, month)
        sel.set(Calendar.YEAR, year)
        sel.set(Calendar.DAY_OF_MONTH, day)
        val selectDay = sel.timeInMillis
        //////禁用小于今天或者今天+6天的
        val cd = CalendarUtils.calendarOf(WelderexAppEnvApi.servertime, 11, 0)
        cd.set(Calendar.SECOND, 0)
        cd.set(Calendar.MINUTE, 0)
        cd.set(Calendar.MILLISECOND, 0)
        val curDay = cd.timeInMillis
        val interval = abs(curDay - selectDay).toFloat() / (24.times(3600).times(1000))
        val interDay = ceil(interval).toInt()
        val flag = if (selectDay < curDay||interDay<6) true else false
        return flag
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun setToNearestDate(day: Calendar): Calendar {
        val result = editWindow.planDate
        if (result != null) return result

        val today = now.clone() as Calendar
        // add changes a copy of now, so now and the start date stay the same on every fallback
        // call.
        today.add(Calendar.DAY_OF_MONTH,6);
        return today
    }
}
