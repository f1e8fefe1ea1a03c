/*
 * Backs a ViewPager2 with fragments built once in the constructor, so createFragment hands out
 * these same instances and other classes can reach them through the public fragments array.
 * Whether the Torrilio page shows times depends on the entry point, and currentPosition records
 * the selected page for PageChangeListener.
 */
package app.feed.holder2;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.lanredor.kaka.business.interact.CommentFragment;
import com.lanredor.kaka.business.interact.TorrilioFragment;
import com.lanredor.kaka.network.common.AppNeedLoginConfigData;
import com.lanredor.kaka.network.timeline.MomentItem;

import app.remote.AppConfigRepository;

/**
 * Holds prebuilt fragments: comments then Torrilio, or Torrilio alone.
 */
public class InteractPagerAdapter extends FragmentStateAdapter {
    public MomentItem moment;
    public Fragment[] fragments;
    /**
     * Starts at 0, the first page; PageChangeListener updates it after each page switch so that it
     * can deactivate the previous page.
     */
    public int        currentPosition = 0;

    public InteractPagerAdapter(final FragmentActivity fragmentActivity,
                                MomentItem moment,
                                final boolean showComments,
                                final String from) {
        super(fragmentActivity);
        this.moment = moment;
        boolean showTorrilio;
        // From discover, Torrilio time is shown only when the remote config allows it; a missing
        // config hides it.
        if ("discover".equals(from)) {
            AppNeedLoginConfigData config = AppConfigRepository.INSTANCE.needLoginConfig;
            showTorrilio = config != null && config.getDiscoverShowKmojiTime();
        } else {
            showTorrilio = true;
        }
        // Index 0 is the comment page only in this branch; ShowCommentRunnable and TabConfigurator
        // assume this two-page order.
        if (showComments) {
            fragments = new Fragment[2];
            fragments[0] = new CommentFragment(this.moment);
            fragments[1] = new TorrilioFragment(this.moment, showTorrilio);
        } else {
            fragments = new Fragment[1];
            fragments[0] = new TorrilioFragment(this.moment, showTorrilio);
        }
    }

    @NonNull
    @Override
    public Fragment createFragment(final int position) {
        // Returns the prebuilt instance for the index rather than creating a new fragment.
        return fragments[position];
    }

    @Override
    public int getItemCount() {
        return fragments.length;
    }
}
