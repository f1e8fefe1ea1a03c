package app.memory.ui;

import android.view.View;

import com.lanredor.kaka.business.me.activity.AllMemoryActivity;
import com.haibin.calendarview.CalendarView;

import app.util3.DebounceClickListener;

/**
 * Debounced "previous" button that steps back one page in whichever calendar pager is showing.
 */
public class PrevPageClickListener extends DebounceClickListener {
    public final AllMemoryActivity activity;

    public PrevPageClickListener(AllMemoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSingleClick() {
        CalendarView calendar = activity.calendarView;
        // The visible pagers are checked in order e, then c, falling back to b. Only the first
        // visible one moves.
        boolean isYearSelectLayoutVisible = calendar.e.getVisibility() == View.VISIBLE;
        if (isYearSelectLayoutVisible) {
            // On page 0 this asks for item -1; the pager decides how to handle it.
            calendar.e.setCurrentItem(calendar.e.getCurrentItem() - 1, true);
        } else if (calendar.c.getVisibility() == View.VISIBLE) {
            calendar.c.setCurrentItem(calendar.c.getCurrentItem() - 1, true);
        } else {
            calendar.b.setCurrentItem(calendar.b.getCurrentItem() - 1, true);
        }
    }
}
