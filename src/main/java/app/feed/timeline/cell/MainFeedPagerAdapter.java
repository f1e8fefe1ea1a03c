/*
 * Pager adapter over a fixed array of two fragments that the caller fills in. When discover is
 * disabled in the config, only the first page is offered.
 */
package app.feed.timeline.cell;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.lanredor.kaka.business.mainfeed.ScrollToTopFragment;
import com.lanredor.kaka.network.common.AppNeedLoginConfigData;

public class MainFeedPagerAdapter extends FragmentStateAdapter {

    public ScrollToTopFragment[] fragments;
    public AppNeedLoginConfigData.DiscoverDisableInfo discoverInfo;

    public MainFeedPagerAdapter(FragmentActivity fragmentActivity,AppNeedLoginConfigData.DiscoverDisableInfo discoverInfo) {
        super(fragmentActivity);
        // Both slots start null. createFragment returns whatever is stored, so each slot in use
        // must be filled before the pager asks for it.
        this.fragments = new ScrollToTopFragment[2];
        this.discoverInfo = discoverInfo;

    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return fragments[position];
    }

    @Override
    public int getItemCount() {
        // Disabled discover gives a count of 1, and otherwise the count is 2.
        return discoverInfo.getDiscoverDisable() ? 1 : fragments.length;
    }
}
