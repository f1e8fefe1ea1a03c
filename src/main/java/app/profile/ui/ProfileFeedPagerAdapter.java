/*
 * A ViewPager2 adapter that serves the fragment stored in its one-slot array for page 0.
 */
package app.profile.ui;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.lanredor.kaka.business.me.fragment.DailyFeedFragment;

public class ProfileFeedPagerAdapter extends FragmentStateAdapter {

    /**
     * One slot, so getItemCount is always 1; the slot must be filled before ViewPager2 asks for
     * position 0.
     */
    public DailyFeedFragment[] fragments = new DailyFeedFragment[1];
    public ProfileFeedPagerAdapter(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Returns the stored instance as is; no fragment is created here.
        return fragments[position];
    }

    @Override
    public int getItemCount() {
        return fragments.length;
    }
}
