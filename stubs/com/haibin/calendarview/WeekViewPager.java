// Stand-in for CalendarView (com.haibin.calendarview), not on a registry: the pager of weeks.
package com.haibin.calendarview;

import android.content.Context;

import java.util.Calendar;

public class WeekViewPager extends BasePager {
    private static final long WEEK_MS = 7L * 24 * 3600 * 1000;

    public WeekViewPager(Context context) {
        super(context, MonthView.WEEK);
    }

    private static Calendar firstSunday() {
        Calendar c = first();
        c.add(Calendar.DAY_OF_MONTH, -(c.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY));
        return c;
    }

    @Override
    int getCount() {
        return (CalendarView.MAX_YEAR - CalendarView.MIN_YEAR + 1) * 53;
    }

    @Override
    Calendar pageStart(int position) {
        Calendar c = firstSunday();
        c.add(Calendar.DAY_OF_MONTH, position * 7);
        return c;
    }

    @Override
    int positionOf(Calendar day) {
        return (int) ((day.getTimeInMillis() - firstSunday().getTimeInMillis()) / WEEK_MS);
    }
}
