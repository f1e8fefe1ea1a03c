/*
 * Measures the list assuming 48dp rows. When the items overflow the offered height, it may trim
 * that height so the last row shows clearly cut off. Otherwise VList measures itself unchanged.
 */
package com.lanredor.kaka.view;

import android.content.Context;
import android.util.AttributeSet;

import com.lanredor.kaka.widgets.v.VList;

import app.util3.DensityUtils;

import core.base.app.util.MeasureUtils;

public class VList_ScrollableHeight extends VList {

    public VList_ScrollableHeight(Context context) {
        super(context);
    }

    public VList_ScrollableHeight(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VList_ScrollableHeight(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With no adapter or no items there is nothing to fit, so the incoming spec is used as is.
        if (getAdapter() == null || getAdapter().getCount() <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        int heightUsed = MeasureUtils.getSize(heightMeasureSpec);
        heightUsed -= getPaddingBottom();
        heightUsed -= getPaddingTop();
        // Counts how many rows fit fully in the content area. For example, at 1px per dp, a height
        // of 230px with no padding gives 230 / 48 = 4 rows.
        int maxVisibleItems = heightUsed / DensityUtils.dpToPx(48.0F);
        if (maxVisibleItems >= getAdapter().getCount()) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        // Shorten the list when the last partial row would look almost complete, so it is visibly cut off
        int residue = heightUsed % DensityUtils.dpToPx(48.0F);
        // Trims only when at least two items overflow. Continuing the example, the residue of 38
        // is at least 36, so the height drops to 200. The padding is then restored under the
        // original spec mode.
        if (maxVisibleItems < getAdapter().getCount() - 1) {
            if (residue >= DensityUtils.dpToPx(36.0F)) {
                heightUsed -= DensityUtils.dpToPx(30.0F);
            }
        }
        heightUsed += getPaddingBottom();
        int finalMeasureSpec = MeasureSpec.makeMeasureSpec(heightUsed + getPaddingTop(), MeasureSpec.getMode(heightMeasureSpec));

        super.onMeasure(widthMeasureSpec, finalMeasureSpec);
    }
}
