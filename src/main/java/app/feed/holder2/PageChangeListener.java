/*
 * On each page switch in the interact pager, refreshes and activates the newly selected page's
 * view, deactivates the page recorded as current, then records the new position on the adapter.
 */
package app.feed.holder2;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.lanredor.kaka.business.interact.InteractActivity;

public class PageChangeListener extends ViewPager2.OnPageChangeCallback {

    public final InteractActivity activity;

    public PageChangeListener(final InteractActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(final int position) {
        InteractPagerAdapter adapter = activity.pagerAdapter;
        if (position >= 0 && position <= adapter.fragments.length) {
            // Fragment root views are cast to TabPage, so each page's root view must implement it;
            // a fragment with no view yet is skipped.
            View currentView = adapter.fragments[position].getView();
            if (currentView != null) {
                ((TabPage) (currentView)).refresh();
                ((TabPage) (currentView)).setActive(true);
            }
            currentView = adapter.fragments[adapter.currentPosition].getView();
            if (currentView != null) {
                ((TabPage) (currentView)).setActive(false);
            }
            // Saved last, so the deactivation above works on the previous page.
            adapter.currentPosition = position;
        }
    }


}
