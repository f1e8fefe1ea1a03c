/*
 * Supplies a fixed set of prebuilt fragments for one moment to a ViewPager2 and relays page
 * changes to their root views. The constructor fills the fragment array once, and createFragment
 * hands out those same instances by index. refreshIfEmpty must be called with the newly selected
 * index. It tells the new page's view to refresh and take soft input, tells the previously
 * selected page's view to release it, then records the new index in prePos.
 */
package com.lanredor.kaka.business.interact;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.lanredor.kaka.network.timeline.MomentItem;

/**
 * Pager for the interact panel. It has comments at index 0 and torrilio when showComments is true,
 * otherwise only torrilio.
 */
public class InteractFragmentAdapter extends FragmentStateAdapter {

    public MomentItem mItem;
    public boolean mShowComments = true;
    public Fragment[] fragments;
    /**
     * Index of the last page passed to refreshIfEmpty; it starts at 0, which exists because the
     * array always has at least one entry.
     */
    public int prePos = 0;

    public InteractFragmentAdapter(@NonNull FragmentActivity fragment, MomentItem item, boolean showComments) {
        super(fragment);
        this.mItem = item;
        this.mShowComments = showComments;
        if (mShowComments) {
            fragments = new Fragment[2];
            fragments[0] = new CommentFragment(mItem);
            fragments[1] = new TorrilioFragment(mItem);
        } else {
            fragments = new Fragment[1];
            fragments[0] = new TorrilioFragment(mItem);
        }
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // No bounds check here; the pager only asks for positions below getItemCount.
        return fragments[position];
    }

    @Override
    public int getItemCount() {
        return fragments.length;
    }

    /**
     * Casts index 0 to CommentFragment. This only holds when built with showComments true, since
     * otherwise index 0 is a TorrilioFragment.
     */
    public void needShowSoftInput(boolean needed) {
        CommentFragment f = (CommentFragment) fragments[0];
        f.needShowSoftInput(needed);
    }

    public void refreshIfEmpty(int pos) {
        if (pos >= 0 && pos < fragments.length) {
            // getView is null before the fragment's view is created or after it is destroyed, and
            // in that case the page is skipped.
            View currentView = fragments[pos].getView();
            if (currentView != null) {
                // The cast requires each page's root view to implement InteractActions; any other
                // view type throws ClassCastException.
                InteractActions currentViewGroup = (InteractActions) currentView;
                currentViewGroup.refreshIfNeeded();
                currentViewGroup.processSoftInput(true);
            }
            // prePos needs no range check because it only ever holds a pos that passed the check
            // above. When pos equals prePos, the same view receives true and then false.
            View preView = fragments[prePos].getView();
            if (preView != null) {
                InteractActions viewGroup = (InteractActions) preView;
                viewGroup.processSoftInput(false);
            }
            prePos = pos;
        }
    }


}
