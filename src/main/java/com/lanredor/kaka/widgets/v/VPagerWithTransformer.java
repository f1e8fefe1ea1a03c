/*
 * Extends the support ViewPager so the page transformer is also applied right after each layout
 * pass, not only while scrolling. setPageTransformer keeps its own reference to the transformer,
 * and onLayout reads it to recompute the position of each non-decor page.
 */
package com.lanredor.kaka.widgets.v;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class VPagerWithTransformer extends ViewPager {

    public PageTransformer pageTransformer;

    public VPagerWithTransformer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {

        super.onLayout(changed, l, t, r, b);

        if (pageTransformer != null) {

            final int scrollX = getScrollX();
            final int childCount = getChildCount();

            for (int i = 0; i < childCount; i++) {

                final View child = getChildAt(i);

                final LayoutParams lp = (LayoutParams) child.getLayoutParams();

                if (lp.isDecor) continue;

                // Position is the child's left edge relative to the scroll offset, in page widths.
                // With a 1080 px wide pager, no padding, scrollX 0 and child left 1080, the
                // position is 1.0, one page to the right.
                final float transformPos = (float) (child.getLeft() - scrollX) / (getMeasuredWidth() - getPaddingLeft() - getPaddingRight());

                pageTransformer.transformPage(child, transformPos);
            }

        }

    }

    @Override
    public void setPageTransformer(boolean reverseDrawingOrder, PageTransformer transformer) {
        super.setPageTransformer(reverseDrawingOrder, transformer);
        pageTransformer = transformer;
    }
}
