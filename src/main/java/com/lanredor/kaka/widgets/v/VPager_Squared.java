/*
 * Measures a pager whose height follows its width. A rate strictly between 0 and 1 makes the
 * height the width divided by the rate. Any other rate, including the default 0, passes one spec
 * from TSquared for both sides. Changing the rate requests a new layout.
 */
package com.lanredor.kaka.widgets.v;

import android.content.Context;
import android.util.AttributeSet;

import core.base.app.util.MeasureUtils;

public class VPager_Squared extends VPager {

    public float widthHeightRate;

    public VPager_Squared(Context context) {
        super(context);
    }

    public VPager_Squared(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setWidthHeightRate(float widthHeightRate) {
        // Measures again only when the rate actually changes.
        boolean change = widthHeightRate != this.widthHeightRate;
        this.widthHeightRate = widthHeightRate;
        if (change) requestLayout();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        if (widthHeightRate > 0 && widthHeightRate < 1) {

            int w = MeasureUtils.getSize(widthMeasureSpec);
            // For a 600 px width and a rate of 0.75, the height is 800. The int cast drops any
            // fraction.
            int h = (int) (w / widthHeightRate);

            super.onMeasure(MeasureUtils.exactly(w), MeasureUtils.exactly(h));

        } else {

            int size = TSquared.getMeasureSpec(widthMeasureSpec, heightMeasureSpec);
            super.onMeasure(size, size);

        }

    }
}
