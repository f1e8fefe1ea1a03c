// Stand-in for CalendarView (com.haibin.calendarview), not on a registry: a pager of calendar pages
// (months, weeks or years between CalendarView.MIN_YEAR and MAX_YEAR), opened on today's page.
package com.haibin.calendarview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.Calendar;

abstract class BasePager extends ViewPager {
    private final int kind;

    BasePager(Context context, int kind) {
        super(context);
        this.kind = kind;
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return BasePager.this.getCount();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                MonthView page = new MonthView(container.getContext(), BasePager.this.kind, pageStart(position));
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        setCurrentItem(positionOf(Calendar.getInstance()), false);
    }

    static Calendar first() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(CalendarView.MIN_YEAR, Calendar.JANUARY, 1);
        return c;
    }

    abstract int getCount();

    abstract Calendar pageStart(int position);

    abstract int positionOf(Calendar day);
}
