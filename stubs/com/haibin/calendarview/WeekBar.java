// Stand-in for com.haibin.calendarview.WeekBar of the haibin CalendarView library (not served by
// any registry): the row of weekday names above the month. The base class shows Sun..Sat;
// subclasses usually inflate their own row in their constructor.
package com.haibin.calendarview;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class WeekBar extends LinearLayout {
    public WeekBar(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        if (getClass() == WeekBar.class) {
            String[] names = {"日", "一", "二", "三", "四", "五", "六"};
            for (String name : names) {
                TextView text = new TextView(context);
                text.setGravity(Gravity.CENTER);
                text.setText(name);
                addView(text, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            }
        }
    }

    protected void onDateSelected(Calendar calendar, int weekStart, boolean isClick) {
    }

    protected void onWeekStartChange(int weekStart) {
    }
}
