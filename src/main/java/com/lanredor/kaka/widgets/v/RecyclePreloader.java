/*
 * Asks a callback to preload adapter positions near the rows a linear list shows. The first view
 * request schedules, once, a pass 250 ms later that preloads margin positions before the first
 * visible row and after the last. After that pass, each request preloads a single position margin
 * away, in the direction the request suggests. reset re-arms the first pass.
 */
package com.lanredor.kaka.widgets.v;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclePreloader {

    public final VRecyclerView recycler;
    private final rx.functions.Action1<Integer> preloader;
    private final int margin;

    public RecyclePreloader(VRecyclerView recycler, rx.functions.Action1<Integer> preloader, int margin) {
        this.recycler = recycler;
        this.preloader = preloader;
        this.margin = margin;
    }

    /**
     * Stays true from construction or reset until the delayed pass runs, so requests arriving in
     * that window preload nothing.
     */
    public boolean firstCall = true;
    private boolean postedRemoveFirstCall = false;
    /**
     * Read from the recycler on the first request and kept after that; any manager that is not a
     * LinearLayoutManager makes every request return early.
     */
    public RecyclerView.LayoutManager layoutManager;

    private int first(LinearLayoutManager llm) {
        return llm.findFirstVisibleItemPosition();
    }

    private int itemCount() {
        return recycler.getAdapter().getItemCount();
    }

    private void preloadAroundVisible() {
        firstCall = false;
        final int first = first((LinearLayoutManager) layoutManager);
        // This is a span, not a count: with rows 10 to 14 visible, c is 4.
        final int c = (((LinearLayoutManager) layoutManager).findLastVisibleItemPosition() - first);

        // preload around visible.
        for (int x = Math.max(0, first - margin); x < first; x++) {
            preloader.call(x);
        }

        final int stop = first + c;
        // With first 10, c 4 and margin 3, the two loops call 7, 8, 9 and then 15, 16, 17, and the
        // second loop stops earlier at itemCount.
        for (int x = stop + 1; x < Math.min(margin + stop + 1, itemCount()); x++) {
            preloader.call(x);
        }
    }

    public void onViewRequested(int itemIndex) {
        if (layoutManager == null) {
            layoutManager = recycler.getLayoutManager();
        }
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return;
        }

        if (firstCall) {
            if (!postedRemoveFirstCall) {
                postedRemoveFirstCall = true;
                recycler.postDelayed(this::preloadAroundVisible, 250);
            }
        } else {
            // The direction comes from which visible edge is nearer the request. With rows 10 to
            // 14 and margin 5, request 15 is nearer 14, so 20 is preloaded; request 9 is nearer
            // 10, so 4 is.
            final int first = first((LinearLayoutManager) layoutManager);
            final int c = (((LinearLayoutManager) layoutManager).findLastVisibleItemPosition() - first);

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
