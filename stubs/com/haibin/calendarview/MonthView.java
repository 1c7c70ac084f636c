// Stand-in for com.haibin.calendarview.MonthView of the haibin CalendarView library (not served by
// any registry): draws one month as a 7 x 6 grid, calling the subclass's hooks for each day:
// onDrawScheme for a day with a scheme, onDrawSelected for the selected day, onDrawText always.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class MonthView extends View {
    protected int mItemWidth;
    protected int mItemHeight;
    protected float mTextBaseLine;
    protected int mYear;
    protected int mMonth;
    protected List<Calendar> mItems = new ArrayList<>();
    protected Calendar mSelectedCalendar;

    protected final Paint mCurMonthTextPaint = newPaint(Color.BLACK);
    protected final Paint mOtherMonthTextPaint = newPaint(Color.LTGRAY);
    protected final Paint mCurDayTextPaint = newPaint(Color.RED);
    protected final Paint mSchemePaint = newPaint(Color.RED);
    protected final Paint mSchemeTextPaint = newPaint(Color.WHITE);
    protected final Paint mSelectedPaint = newPaint(Color.BLUE);
    protected final Paint mSelectTextPaint = newPaint(Color.WHITE);

    public MonthView(Context context) {
        super(context);
    }

    private static Paint newPaint(int color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setTextAlign(Paint.Align.CENTER);
        // Every paint gets a fixed colour and a fixed text size of 36px. The library takes these
        // colours and sizes from the calendar's attributes.
        paint.setTextSize(36f);
        return paint;
    }

    /** Fills the grid for year/month (month 1..12), taking schemes from the map keyed by yyyyMMdd. */
    void setup(int year, int month, Map<String, Calendar> schemes, Calendar selected) {
        mYear = year;
        mMonth = month;
        mSelectedCalendar = selected;
        mItems.clear();
        java.util.Calendar today = java.util.Calendar.getInstance();
        java.util.Calendar cursor = java.util.Calendar.getInstance();
        cursor.clear();
        cursor.set(year, month - 1, 1);
        // Stepping back to the Sunday before the 1st means the grid always starts on Sunday. The
        // library can also start the week on Monday or Saturday.
        cursor.add(java.util.Calendar.DAY_OF_MONTH, -(cursor.get(java.util.Calendar.DAY_OF_WEEK) - 1));
        for (int i = 0; i < 42; i++) {
            Calendar day = new Calendar();
            day.setYear(cursor.get(java.util.Calendar.YEAR));
            day.setMonth(cursor.get(java.util.Calendar.MONTH) + 1);
            day.setDay(cursor.get(java.util.Calendar.DAY_OF_MONTH));
            day.setCurrentMonth(day.getMonth() == month);
            day.setCurrentDay(day.getYear() == today.get(java.util.Calendar.YEAR)
                    && day.getMonth() == today.get(java.util.Calendar.MONTH) + 1
                    && day.getDay() == today.get(java.util.Calendar.DAY_OF_MONTH));
            Calendar scheme = schemes == null ? null : schemes.get(day.toString());
            if (scheme != null) {
                day.setSchemeColor(scheme.getSchemeColor());
                day.setScheme(scheme.getScheme());
            }
            mItems.add(day);
            cursor.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mItems.isEmpty()) return;
        mItemWidth = getWidth() / 7;
        mItemHeight = getHeight() / 6;
        Paint.FontMetrics metrics = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = mItemHeight / 2f - metrics.descent + (metrics.bottom - metrics.top) / 2;
        onPreviewHook();
        for (int i = 0; i < mItems.size(); i++) {
            Calendar calendar = mItems.get(i);
            int x = (i % 7) * mItemWidth;
            int y = (i / 7) * mItemHeight;
            boolean hasScheme = calendar.hasScheme();
            // mSelectedCalendar only comes from setup, and the pager's calls to setup pass null,
            // so no day is ever selected here. The view has no touch handling, whereas in the
            // library tapping a day selects it.
            boolean isSelected = calendar.equals(mSelectedCalendar);
            if (isSelected) {
                boolean drawScheme = onDrawSelected(canvas, calendar, x, y, hasScheme);
                if (drawScheme && hasScheme) onDrawScheme(canvas, calendar, x, y);
            } else if (hasScheme) {
                // The library sets mSchemePaint to the day's scheme colour before calling
                // onDrawScheme. This stub leaves that to the subclass.
                onDrawScheme(canvas, calendar, x, y);
            }
            onDrawText(canvas, calendar, x, y, hasScheme, isSelected);
        }
    }

    protected void onPreviewHook() {
    }

    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected);

    /** Month view used when none is set: a circle behind marked days and the day number. */
    static final class Default extends MonthView {
        Default(Context context) {
            super(context);
        }

        @Override
        protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
            canvas.drawCircle(x + mItemWidth / 2f, y + mItemHeight / 2f, Math.min(mItemWidth, mItemHeight) / 2f - 4, mSelectedPaint);
            return true;
        }

        @Override
        protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
            mSchemePaint.setColor(calendar.getSchemeColor());
            canvas.drawCircle(x + mItemWidth / 2f, y + mItemHeight / 2f, Math.min(mItemWidth, mItemHeight) / 2f - 4, mSchemePaint);
        }

        @Override
        protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
            Paint paint = isSelected ? mSelectTextPaint : hasScheme ? mSchemeTextPaint
                    : calendar.isCurrentDay() ? mCurDayTextPaint
                    : calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint;
            canvas.drawText(String.valueOf(calendar.getDay()), x + mItemWidth / 2f, y + mTextBaseLine, paint);
        }
    }
}
