/*
 * Fills the calendar's weekday header with seven centred labels, Sunday through Saturday.
 */
package cn.telleto.android.digitize.widgets

import android.content.Context
import android.view.Gravity
import android.widget.TextView
import com.haibin.calendarview.WeekBar

/** The calendar's weekday row in English, Sunday first. */
class EnglishWeekBar(context: Context) : WeekBar(context) {
    init {
        for (name in arrayOf("Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat")) {
            // Width 0 with weight 1 gives each label an equal seventh of the row.
            addView(TextView(context).apply {
                gravity = Gravity.CENTER
                text = name
            }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
    }
}
