/*
 * Drives a callback that preloads list positions near the visible rows of a RecyclerView whose
 * layout manager must be a LinearLayoutManager, since first() casts it. The first view request
 * schedules one pass, 250 ms later through Au.postDelayed on the provider, that preloads margin
 * positions on each side of the attached children. Later requests each preload one position margin
 * away in the scroll direction. reset re-arms the first pass.
 */
package com.lanredor.kaka.widgets.v;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanredor.kaka.Act;
import com.lanredor.kaka.Frag;
import com.lanredor.kaka.LifecycleProvider;
import com.lanredor.kaka.util.Au;

import rx.functions.Action1;

public class RecycleViewLinerPreloader {

    public final RecyclerView recyclerView;
    private final Action1<Integer> preloader;
    private final int margin;
    /**
     * Used only to decide how the first pass is scheduled, by checking whether it is an Act or a
     * Frag.
     */
    private LifecycleProvider provider;

    public RecycleViewLinerPreloader(LifecycleProvider provider,
                                     RecyclerView linearLayoutManager,
                                     Action1<Integer> preloader,
                                     int margin) {
        this.provider = provider;
        this.recyclerView = linearLayoutManager;
        this.preloader = preloader;
        this.margin = margin;
    }

    public boolean firstCall = true;
    private boolean postedRemoveFirstCall = false;

    private int first() {
        return ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
    }

    private int itemCount() {
        return recyclerView.getAdapter().getItemCount();
    }


    private void preloadAroundVisible() {
        firstCall = false;
        final int first = first();
        // This is the child count, so with rows 10 to 14 attached n is 5 and the after-range
        // begins at first + n + 1 = 16.
        final int n = visibleCount();
        // preload around visible.
        for (int x = Math.max(0, first - margin); x < first; x++) {
            preloader.call(x);
        }

        // With first 10, n 5 and margin 3, this calls 7, 8, 9 and then 16, 17, 18, stopping
        // earlier if the adapter holds fewer items.
        for (int x = first + n + 1; x < Math.min(margin + first + n + 1, itemCount()); x++) {
            preloader.call(x);
        }
    }

    /**
     * Runs the same steps as preloadAroundVisible; the Frag branch schedules this one.
     */
    private void preloadAroundVisibleCopy() {
        firstCall = false;
        final int first = first();
        final int n = visibleCount();
        // preload around visible.
        for (int x = Math.max(0, first - margin); x < first; x++) {
            preloader.call(x);
        }

        for (int x = first + n + 1; x < Math.min(margin + first + n + 1, itemCount()); x++) {
            preloader.call(x);
        }
    }

    private int visibleCount() {
        return recyclerView.getChildCount();
    }


    public void onViewRequested(int itemIndex) {
        if (firstCall) {
            if (!postedRemoveFirstCall) {
                postedRemoveFirstCall = true;
                // If the provider is neither an Act nor a Frag, nothing is posted but the flag is
                // still set, so firstCall stays true and requests do nothing until reset.
                if (provider instanceof Act) {
                    Au.postDelayed(((Act) provider), () ->
                            preloadAroundVisible(), 250);
                } else if (provider instanceof Frag) {
                    Au.postDelayed(((Frag) provider), () ->
                            preloadAroundVisibleCopy(), 250);
                }
            }
        } else {
            // The direction test compares against first plus the child count. With first 10, 5
            // children and margin 5, request 15 preloads 20 and request 9 preloads 4.
            final int first = first();
            final int c = visibleCount();
            // down
            if (Math.abs((first + c) - itemIndex) < Math.abs(first - itemIndex)) {
                if (itemIndex + margin < itemCount()) {
                    preloader.call(itemIndex + margin);
                }
            } else {
                // up
                if (itemIndex - margin >= 0) {
                    preloader.call(itemIndex - margin);
                }
            }
        }
    }

    public void reset() {
        firstCall = true;
        postedRemoveFirstCall = false;
    }

}
