// Stand-in for CalendarView (com.haibin.calendarview), not on a registry: a week bar over three pagers,
// months (shown), weeks and years (hidden until switched to); the pages turn by swipe or setCurrentItem.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public class CalendarView extends LinearLayout {
    static final int MIN_YEAR = 1971;
    static final int MAX_YEAR = 2055;

    public final MonthViewPager mMonthPager;
    public final WeekViewPager mWeekPager;
    public final YearViewPager mYearViewPager;

    public CalendarView(Context context) {
        this(context, null);
    }

    /**
     * This stub passes the attribute set only to LinearLayout. The library's CalendarView reads
     * its own XML attributes, such as the year range and colours, so those settings have no effect
     * here.
     */
    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        addView(new MonthView.WeekBar(context), new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (32 * context.getResources().getDisplayMetrics().density)));
        FrameLayout frame = new FrameLayout(context);
        addView(frame, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mMonthPager = new MonthViewPager(context);
        mWeekPager = new WeekViewPager(context);
        mYearViewPager = new YearViewPager(context);
        int pageHeight = (int) (6 * 48 * context.getResources().getDisplayMetrics().density);
        frame.addView(mMonthPager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, pageHeight));
        frame.addView(mWeekPager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, pageHeight / 6));
        frame.addView(mYearViewPager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, pageHeight));
        mWeekPager.setVisibility(View.GONE);
        mYearViewPager.setVisibility(View.GONE);
    }
}
