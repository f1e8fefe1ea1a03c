package com.lanredor.kaka.widgets.from_genz.recyclerview;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView 相关工具类
 */

public class RecyclerViewUtils {


    private static int position = 0;
    private static boolean move;

    /**
     * Scrolls so that the item at the given position ends up at the top of a list that uses a
     * LinearLayoutManager. Without a layout manager, the call does nothing.
     */
    public static void smoothScrollToPosition(RecyclerView recyclerView, int position) {
        final LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (manager == null) return;

        // A new scroll listener is added on every call. The listener acts only while the move flag
        // is set, and clears it once the target is laid out, so each call gets at most one
        // correction.
        move = false;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (!getMove()) return;

                // The listener converts the adapter position into a child index relative to the
                // first visible item. If that index is out of range, it waits for a later frame.
                int n = getPosition() - manager.findFirstVisibleItemPosition();
                if (0 <= n && n < recyclerView.getChildCount()) {
                    setMove(false);
                    int itemTop = recyclerView.getChildAt(n).getTop();
                    recyclerView.smoothScrollBy(0, itemTop);
                }
            }
        });

        RecyclerViewUtils.position = position;

        int firstIndex = manager.findFirstVisibleItemPosition();
        int lastIndex = manager.findLastVisibleItemPosition();

        // Targets at or above the first visible item are brought in by smoothScrollToPosition,
        // which already places them at the top.
        if (position <= firstIndex) {
            recyclerView.smoothScrollToPosition(position);

        } else if (position <= lastIndex) {
            // A target that is already visible is scrolled by its top offset, so it lands at the
            // top edge.
            int itemTop = recyclerView.getChildAt(position - firstIndex).getTop();
            recyclerView.smoothScrollBy(0, itemTop);

        } else {
            // A target below the screen only scrolls until it is visible at the bottom. Setting
            // move lets the scroll listener pull it up to the top afterwards.
            recyclerView.smoothScrollToPosition(position);
            move = true;
        }
    }


    public static void setMove(boolean move) {
        RecyclerViewUtils.move = move;
    }

    public static boolean getMove() {
        return move;
    }

    public static int getPosition() {
        return position;
    }


}
