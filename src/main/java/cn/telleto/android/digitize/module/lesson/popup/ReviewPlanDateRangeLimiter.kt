/*
 * Limits a date picker from the material date-time picker library so that only days at least six
 * whole days after a server-based reference time can be chosen. Only isOutOfRange computes
 * anything from its input; the parcel methods carry no state, and CREATOR rebuilds a fresh
 * instance.
 */
package cn.telleto.android.digitize.module.lesson.popup

import android.os.Parcel
import android.os.Parcelable
import com.welderex.framework.api.WelderexAppEnvApi
import com.wdullaer.materialdatetimepicker.date.DateRangeLimiter
import welderex.hub.CalendarUtils
import java.util.Calendar
import kotlin.math.abs

class ReviewPlanDateRangeLimiter : DateRangeLimiter {

    override fun getMaxYear(): Int {
        return 199
    }

    override fun getStartDate(): Calendar {
        throw NullPointerException("now must not be null")
    }

    override fun getEndDate(): Calendar {
        val now = Calendar.getInstance()
        now.set(Calendar.YEAR, 200)
        now.set(Calendar.DAY_OF_MONTH, 1)
        now.set(Calendar.MONTH, 0)
        return now
    }

    override fun getMinYear(): Int {
        return 0
    }

    override fun setToNearestDate(day: Calendar): Calendar {
        throw NullPointerException()
    }

    /**
     * Year, month and day are written into a Calendar for the current moment, so the picked day
     * keeps the hour and minute of the call; month goes straight into Calendar.MONTH, which counts
     * from 0.
     */
    override fun isOutOfRange(year: Int, month: Int, day: Int): Boolean {

        val select = Calendar.getInstance()
        select.set(Calendar.MONTH, month)
        select.set(Calendar.YEAR, year)
        select.set(Calendar.DAY_OF_MONTH, day)
        val selectTs = select.timeInMillis

        // 不可选择早于基准时间或与其相差不足6天的日期
        val totalTime =
            CalendarUtils.atTime(WelderexAppEnvApi.servertime, 11, 0)
        totalTime.set(Calendar.SECOND, 0)
        totalTime.set(Calendar.MINUTE, 0)
        totalTime.set(Calendar.MILLISECOND, 0)

        // The day gap is rounded up. A pick 5 days and 1 hour after min gives 5.04, rounded to 6,
        // so it is allowed. One exactly 5 days after gives 5 and is rejected, as is any day before
        // min.
        val min = totalTime.timeInMillis
        val duration = abs(min - selectTs) / (1000f * 60 * 60 * 24)
        val diff = Math.ceil(duration.toDouble()).toInt()

        val invalid = selectTs < min || diff < 6
        return invalid
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
    }

    companion object {
        /** The limiter holds no state, so it is rebuilt as a new one. */
        @JvmField
        val CREATOR = object : Parcelable.Creator<ReviewPlanDateRangeLimiter> {
            override fun createFromParcel(parcel: Parcel) = ReviewPlanDateRangeLimiter()
            override fun newArray(size: Int) = arrayOfNulls<ReviewPlanDateRangeLimiter>(size)
        }
    }
}
