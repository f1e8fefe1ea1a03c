/*
 * Sizes a FrameLayout through an AspectRatioMeasurer built from a styled ratio, clamping the
 * resulting height to optional pixel bounds. The two attribute-taking constructors read the
 * attributes once. onMeasure sends the parent specs through the measurer, clamps the height, and
 * hands both sizes to FrameLayout as exact specs. setAspectRatio replaces the measurer at runtime.
 */
package com.lanredor.kaka.view.aspectlayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.lanredor.kaka.R;

import app.ui.ratio.AspectRatioMeasurer;

public class AspectFrameLayout extends FrameLayout {
    public AspectRatioMeasurer aspectHelper;
    public double aspectRatio = 3.0 / 4;
    public int minCalHeight;
    public int maxCalHeight;

    public AspectFrameLayout(Context context) {
        super(context);
    }

    public AspectFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs);
    }

    public AspectFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(context, attrs);
    }

    public final void applyAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FixAspectRatioLayout);

        // Index 0 holds the ratio and defaults to 0, which leaves aspectHelper null and measuring
        // default. Index 2 is the minimum height and index 1 the maximum, each -1 when absent.
        aspectRatio = a.getFloat(0, 0);
        minCalHeight = a.getDimensionPixelSize(2, -1);
        maxCalHeight = a.getDimensionPixelSize(1, -1);

        a.recycle();

        // A non-positive bound is disabled, so the order check runs only when a maximum is set.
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

            // Only the height is clamped, so the final size can leave the ratio. For example, a
            // measurer height of 900 with a maximum of 600 gives 600 against the unchanged width.
            if (minCalHeight > 0 && height < minCalHeight) height = minCalHeight;
            if (maxCalHeight > 0 && height > maxCalHeight) height = maxCalHeight;

            // getMode(EXACTLY) yields EXACTLY, so FrameLayout gets fixed sizes.
            width = MeasureSpec.makeMeasureSpec(width, MeasureSpec.getMode(MeasureSpec.EXACTLY));
            height = MeasureSpec.makeMeasureSpec(height, MeasureSpec.getMode(MeasureSpec.EXACTLY));
            super.onMeasure(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void setAspectRatio(double a) {
        // Ignores values that are non-finite, non-positive or equal to the current ratio. After
        // the context-only constructor the field still holds 0.75, so passing 0.75 builds no
        // measurer.
        if (!Double.isInfinite(a) && !Double.isNaN(a) && aspectRatio != a && a > 0) {
            aspectRatio = a;
            aspectHelper = new AspectRatioMeasurer(aspectRatio);
            requestLayout();
        }
    }
}
