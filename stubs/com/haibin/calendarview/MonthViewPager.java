// Stand-in for CalendarView (com.haibin.calendarview), not on a registry: the pager of months.
package com.haibin.calendarview;

import android.content.Context;

import java.util.Calendar;

public class MonthViewPager extends BasePager {
    public MonthViewPager(Context context) {
        super(context, MonthView.MONTH);
    }

    @Override
    int getCount() {
        return (CalendarView.MAX_YEAR - CalendarView.MIN_YEAR + 1) * 12;
    }

    @Override
    Calendar pageStart(int position) {
        Calendar c = first();
        c.add(Calendar.MONTH, position);
        return c;
    }

    @Override
    int positionOf(Calendar day) {
        return (day.get(Calendar.YEAR) - CalendarView.MIN_YEAR) * 12 + day.get(Calendar.MONTH);
    }
}
