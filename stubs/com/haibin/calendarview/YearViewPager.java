// Stand-in for CalendarView (com.haibin.calendarview), not on a registry: the pager of years.
package com.haibin.calendarview;

import android.content.Context;

import java.util.Calendar;

public class YearViewPager extends BasePager {
    public YearViewPager(Context context) {
        super(context, MonthView.YEAR);
    }

    @Override
    int getCount() {
        return CalendarView.MAX_YEAR - CalendarView.MIN_YEAR + 1;
    }

    @Override
    Calendar pageStart(int position) {
        Calendar c = first();
        c.add(Calendar.YEAR, position);
        return c;
    }

    @Override
    int positionOf(Calendar day) {
        return day.get(Calendar.YEAR) - CalendarView.MIN_YEAR;
    }
}
