/*
 * Supplies a ViewPager2 with three fixed pages: ContactRecommendFragment, ContactFriendFragment
 * and ContactUserApplyFragment, at positions 0, 1 and 2.
 */
package com.lanredor.kaka.business.contact.recommend;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.lanredor.kaka.business.contact.apply.ContactUserApplyFragment;
import com.lanredor.kaka.business.contact.friend.ContactFriendFragment;

public class ContactFragmentAdapter extends FragmentStateAdapter {

    /**
     * Latest fragment built for each position; createFragment builds a new instance each time
     * and stores it here.
     */
    public Fragment[] fragments = new Fragment[3];

    /**
     * Filling the array here fixes getItemCount at 3 and gives fragments an entry for every page
     * before the pager asks for any.
     */
    public ContactFragmentAdapter(FragmentActivity fragment) {
        super(fragment);
        this.fragments[0] = new ContactRecommendFragment();
        this.fragments[1] = new ContactFriendFragment();
        this.fragments[2] = new ContactUserApplyFragment();
    }


    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Only positions 0 to 2 are handled. Any other position would index past the array and
        // throw.
        switch (position) {
            case 0: fragments[0] = new ContactRecommendFragment(); break;
            case 1: fragments[1] = new ContactFriendFragment(); break;
            case 2: fragments[2] = new ContactUserApplyFragment(); break;
        }
        return fragments[position];
    }

    @Override
    public int getItemCount() {
        return fragments.length;
    }
}
