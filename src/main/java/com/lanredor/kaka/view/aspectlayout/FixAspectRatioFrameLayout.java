/*
 * Gives a MaterialCardView a size derived from an AspectRatioMeasurer, with the measured height
 * held between optional styled minimum and maximum pixel values. Attributes are read only by the
 * constructors that receive an AttributeSet. Each measure pass runs the measurer on the parent
 * specs, clamps its height, then measures the card with exact specs. A valid new ratio from
 * setAspectRatio rebuilds the measurer and triggers relayout.
 */
package com.lanredor.kaka.view.aspectlayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.lanredor.kaka.R;
import com.google.android.material.card.MaterialCardView;

import app.ui.ratio.AspectRatioMeasurer;

public class FixAspectRatioFrameLayout extends MaterialCardView {
    public AspectRatioMeasurer aspectHelper;
    public double aspectRatio = 3.0 / 4;
    public int minCalHeight;
    public int maxCalHeight;

    public FixAspectRatioFrameLayout(Context context) {
        super(context);
    }

    public FixAspectRatioFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs);
    }

    public FixAspectRatioFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(context, attrs);
    }

    public final void applyAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FixAspectRatioLayout);

        // Styleable index 0 supplies the ratio, defaulting to 0, in which case no measurer is
        // built and the card measures normally. Index 2 gives the minimum and index 1 the maximum
        // height, defaulting to -1.
        aspectRatio = a.getFloat(0, 0);
        minCalHeight = a.getDimensionPixelSize(2, -1);
        maxCalHeight = a.getDimensionPixelSize(1, -1);

        a.recycle();

        // Bounds of zero or below count as unset, so a minimum is compared only against a positive
        // maximum.
        if (maxCalHeight > 0 && minCalHeight > maxCalHeight) {
            throw new IllegalArgumentException("minCalHeight cannot be larger than maxCalHeight");
        }

        if (aspectRatio > 0) aspectHelper = new AspectRatioMeasurer(aspectRatio);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (aspectHelper != null) {
            aspectHelper.onMeasure(widthMeasureSpec, heightMeasureSpec);

            int width;
            int height;

            if (aspectHelper.width == null) {
                throw new IllegalStateException("You need to run measure() before trying to get measured dimensions");
            } else {
                width = aspectHelper.width;
            }

            if (aspectHelper.height == null) {
                throw new IllegalStateException("You need to run measure() before trying to get measured dimensions");
            } else {
                height = aspectHelper.height;
            }

            // Width is left as the measurer gave it, so clamping can break the ratio. For example,
            // a measurer height of 150 with a minimum of 200 is raised to 200.
            if (minCalHeight > 0 && height < minCalHeight) height = minCalHeight;
            if (maxCalHeight > 0 && height > maxCalHeight) height = maxCalHeight;

            // Both specs use EXACTLY mode, since getMode of EXACTLY returns EXACTLY.
            width = MeasureSpec.makeMeasureSpec(width, MeasureSpec.getMode(MeasureSpec.EXACTLY));
            height = MeasureSpec.makeMeasureSpec(height, MeasureSpec.getMode(MeasureSpec.EXACTLY));
            super.onMeasure(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void setAspectRatio(double a) {
        // Rejects NaN, infinite, zero, negative or unchanged ratios. A card from the
        // single-argument constructor starts at 0.75, so 0.75 is treated as unchanged and no
        // measurer is created.
        if (!Double.isInfinite(a) && !Double.isNaN(a) && aspectRatio != a && a > 0) {
            aspectRatio = a;
            aspectHelper = new AspectRatioMeasurer(aspectRatio);
            requestLayout();
        }
    }
}
