/*
 * A ProgressBar whose progress layer is tinted one color. The color comes from the VProgress
 * styleable when attributes are given, and from the progress_color resource otherwise. Every
 * constructor ends in the three-argument one, which resolves the color and hands it to
 * setProgressColor.
 */
package com.lanredor.kaka.widgets.v;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.lanredor.kaka.R;

public class VProgress extends ProgressBar {

    public VProgress(Context context) {
        this(context, null);
    }

    public VProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VProgress(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.VProgress, defStyle, 0);
            // Index 0 is the first attribute of the VProgress styleable. The array is recycled
            // right after this single read.
            int progressColor = typedArray.getColor(0, context.getResources().getColor(R.color.progress_color));
            typedArray.recycle();

            setProgressColor(progressColor);

        } else setProgressColor(context.getResources().getColor(R.color.progress_color));

    }

    public void setProgressColor(int color) {

        // mutate() gives this bar its own drawable state, so the color filter doesn't reach other
        // bars built from the same resource.
        Drawable pDrawable = getProgressDrawable().mutate();

        // Only a layered drawable with a layer carrying android.R.id.progress is tinted. Any other
        // drawable leaves the bar unchanged.
        if (pDrawable instanceof LayerDrawable) {

            Drawable progressDrawable = ((LayerDrawable) pDrawable).findDrawableByLayerId(android.R.id.progress);

            if (progressDrawable != null) {

                // SRC_IN keeps the layer's shape and alpha and replaces its color. Background and
                // secondary layers stay untouched.
                progressDrawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);

                setProgressDrawable(pDrawable);

            }

        }

    }

}
