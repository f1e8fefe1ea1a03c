/*
 * Keeps the main feed's two tab labels in step with the pager: page 0 selects the friend tab, and
 * any other page selects the explore tab.
 */
package app.feed.timeline.cell;

import androidx.viewpager2.widget.ViewPager2;

import com.lanredor.kaka.business.mainfeed.MainFeedActivity;

public class MainFeedPageListener extends ViewPager2.OnPageChangeCallback {
    public final MainFeedActivity activity;

    public MainFeedPageListener(MainFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.friendTabText.setSelected(position == 0);
        activity.exploreTabText.setSelected(position != 0);
    }
}
