/*
 * Spaces items in a grid of spanCount columns. Each item's column is its adapter position modulo
 * spanCount. With includeEdge the outer edges get spacing too; without it, only the gaps between
 * items do.
 */
package com.lanredor.kaka.widgets.from_genz.recyclerview;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lanredor.kaka.util.RR;

import org.jetbrains.annotations.NotNull;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;
    private boolean includeEdge;
    private int spacing;

    public GridSpacingItemDecoration(int spanCount, int spacingDp, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = RR.dpToPx(spacingDp);
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(@NotNull Rect outRect, @NotNull View view, RecyclerView parent,
                               @NotNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        if (includeEdge) {
            // Example: spanCount 3 and spacing 30 give left/right values of 30/10, 20/20 and 10/30
            // for the three columns, so every gap and both edges total 30.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
            if (position < spanCount) {
                outRect.top = spacing;
            }
            outRect.bottom = spacing;
        } else {
            // With the same numbers and no edges, the columns get 0/20, 10/10 and 20/0.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            if (position >= spanCount) {
                outRect.top = spacing;
            }
        }
    }

}
