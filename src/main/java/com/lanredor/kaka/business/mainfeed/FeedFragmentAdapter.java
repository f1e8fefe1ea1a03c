package com.lanredor.kaka.business.mainfeed;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

/**
 * A {@link FragmentStateAdapter} that returns the friend feed fragment
 * and the explore feed fragment.
 */
public class FeedFragmentAdapter extends FragmentStateAdapter {
    /**
     * Position 0 is always the friend feed and position 1 the explore feed; each entry holds the
     * most recent instance created for that position.
     */
    public Fragment[] fragments;

    public FeedFragmentAdapter(FragmentActivity fm) {
        super(fm);

        fragments = new Fragment[2];
        fragments[0] = new FriendFragment();
        fragments[1] = new ExploreFragment();
    }

    /**
     * Get the Fragment object by position.
     */
    @Override
    @NonNull
    public Fragment createFragment(int position) {
        // Positions outside 0 to 1 throw ArrayIndexOutOfBoundsException.
        fragments[position] = position == 0 ? new FriendFragment() : new ExploreFragment();
        return fragments[position];
    }

    @Override
    public int getItemCount() {
        // Always 2, matching the array built in the constructor.
        return fragments.length;
    }
}
