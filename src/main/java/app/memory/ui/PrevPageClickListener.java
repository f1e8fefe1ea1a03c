/*
 * Moves the memory calendar back one page on a debounced click, choosing whichever pager is
 * showing.
 */
package app.memory.ui;

import android.view.View;

import com.lanredor.kaka.business.me.activity.AllMemoryActivity;
import com.haibin.calendarview.CalendarView;

import app.util3.DebounceClickListener;

public class PrevPageClickListener extends DebounceClickListener {
    public final AllMemoryActivity activity;

    public PrevPageClickListener(AllMemoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSingleClick() {
        CalendarView calendar = activity.calendarView;
        // The visible pagers are checked in order year, then week, falling back to month. Only the first
        // visible one moves.
        boolean isYearSelectLayoutVisible = calendar.mYearViewPager.getVisibility() == View.VISIBLE;
        if (isYearSelectLayoutVisible) {
            // Each branch asks for the current index minus one with smooth scrolling. On the first
            // page that is -1, which ViewPager clamps to 0, so nothing moves.
            calendar.mYearViewPager.setCurrentItem(calendar.mYearViewPager.getCurrentItem() - 1, true);
        } else if (calendar.mWeekPager.getVisibility() == View.VISIBLE) {
            calendar.mWeekPager.setCurrentItem(calendar.mWeekPager.getCurrentItem() - 1, true);
        } else {
            calendar.mMonthPager.setCurrentItem(calendar.mMonthPager.getCurrentItem() - 1, true);
        }
    }
}
