/*
 * Spaces items in a StaggeredGridLayoutManager. Full-span items get only a bottom gap. Other items
 * get half the divider width on each side and a bottom gap. The outer side of the first span and
 * of the last span gets edgeDistance instead.
 */
package com.lanredor.kaka.widgets.from_genz.recyclerview;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.lanredor.kaka.util.RR;

public class StaggeredGridItemDecoration extends RecyclerView.ItemDecoration {

    private int maxSpan;
    private final int dividerWidth;
    private final int dividerBottomWidth;
    private final int edgeDistance;

    public StaggeredGridItemDecoration(int maxSpan, int dividerWidthDp, int dividerBottomWidthDp, int edgeDistanceDp) {
        this.maxSpan = maxSpan;
        this.dividerWidth = RR.dpToPx(dividerWidthDp);
        this.dividerBottomWidth = RR.dpToPx(dividerBottomWidthDp);
        this.edgeDistance = RR.dpToPx(edgeDistanceDp);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // Views laid out by other managers leave outRect unchanged.
        if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams sgLp = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            if (sgLp.isFullSpan()) {
                outRect.bottom = dividerBottomWidth;
            } else {
                int spanIndex = sgLp.getSpanIndex();
                // Example: a dividerWidth of 10 px gives 5 px on each side, so two neighbouring
                // items are 10 px apart.
                outRect.right = outRect.left = dividerWidth / 2;
                outRect.bottom = dividerBottomWidth;

                // With maxSpan 1, only this branch matches, so the single column keeps a half
                // divider on its right.
                if (spanIndex == 0) {
                    outRect.left = edgeDistance;
                } else if (spanIndex == maxSpan - 1) {
                    outRect.right = edgeDistance;
                }
            }
        }
    }
}
