// Stand-in for com.haibin.calendarview.CalendarView of the haibin CalendarView library (not served
// by any registry): a week bar over a pager of months (each page drawn by the month view class
// set with setMonthView), marked with the scheme dates given; paging reports the shown month to
// the OnMonthChangeListener. The week and year pagers exist but stay hidden. Pagers are also
// reachable under the names the callers use: c = month pager, d = week pager, f = year pager.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.HashMap;
import java.util.Map;

public class CalendarView extends FrameLayout {
    private static final int MIN_YEAR = 1971;
    private static final int MAX_YEAR = 2100;

    public final ViewPager mMonthPager;
    public final ViewPager mWeekPager;
    public final ViewPager mYearViewPager;
    public final ViewPager c;
    public final ViewPager d;
    public final ViewPager f;

    private final LinearLayout content;
    private final int curYear;
    private final int curMonth;
    private final int curDay;
    private WeekBar weekBar;
    private Class<?> monthViewClass;
    private Map<String, Calendar> schemes = new HashMap<>();
    private OnMonthChangeListener monthChangeListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        java.util.Calendar today = java.util.Calendar.getInstance();
        curYear = today.get(java.util.Calendar.YEAR);
        curMonth = today.get(java.util.Calendar.MONTH) + 1;
        curDay = today.get(java.util.Calendar.DAY_OF_MONTH);

        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        addView(content, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        weekBar = new WeekBar(context);
        content.addView(weekBar);

        mMonthPager = new ViewPager(context);
        mMonthPager.setId(View.generateViewId());
        mMonthPager.setAdapter(new MonthAdapter());
        mMonthPager.setCurrentItem((curYear - MIN_YEAR) * 12 + curMonth - 1, false);
        mMonthPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (monthChangeListener != null) {
                    monthChangeListener.onMonthChange(MIN_YEAR + position / 12, position % 12 + 1);
                }
            }
        });
        // The month pager has a fixed height of six 48dp rows. The library instead takes the
        // height from the view's attributes.
        int monthHeight = (int) (6 * 48 * context.getResources().getDisplayMetrics().density);
        content.addView(mMonthPager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, monthHeight));

        mWeekPager = new ViewPager(context);
        // The week and year pagers are added but stay GONE, and nothing here shows them. In the
        // library they appear in week mode or when the year selector opens.
        mWeekPager.setVisibility(GONE);
        content.addView(mWeekPager);
        mYearViewPager = new ViewPager(context);
        mYearViewPager.setVisibility(GONE);
        content.addView(mYearViewPager);

        c = mMonthPager;
        d = mWeekPager;
        f = mYearViewPager;
    }

    public int getCurYear() {
        return curYear;
    }

    public int getCurMonth() {
        return curMonth;
    }

    public int getCurDay() {
        return curDay;
    }

    public void setSchemeDate(Map<String, Calendar> mSchemeDates) {
        schemes = mSchemeDates == null ? new HashMap<String, Calendar>() : mSchemeDates;
        refreshMonths();
    }

    public void setMonthView(Class<?> cls) {
        monthViewClass = cls;
        mMonthPager.setAdapter(new MonthAdapter());
        mMonthPager.setCurrentItem((curYear - MIN_YEAR) * 12 + curMonth - 1, false);
    }

    public void setWeekBar(Class<?> cls) {
        try {
            WeekBar bar = (WeekBar) cls.getConstructor(Context.class).newInstance(getContext());
            int index = content.indexOfChild(weekBar);
            content.removeView(weekBar);
            weekBar = bar;
            content.addView(weekBar, index);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthChangeListener = listener;
    }

    private void refreshMonths() {
        for (int i = 0; i < mMonthPager.getChildCount(); i++) {
            View child = mMonthPager.getChildAt(i);
            if (child instanceof MonthView) {
                MonthView view = (MonthView) child;
                view.setup(view.mYear, view.mMonth, schemes, view.mSelectedCalendar);
            }
        }
    }

    private MonthView newMonthView() {
        if (monthViewClass == null) return new MonthView.Default(getContext());
        try {
            return (MonthView) monthViewClass.getConstructor(Context.class).newInstance(getContext());
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private final class MonthAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return (MAX_YEAR - MIN_YEAR + 1) * 12;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            MonthView view = newMonthView();
            view.setup(MIN_YEAR + position / 12, position % 12 + 1, schemes, null);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }
}
