/*
 * Builds a ProgressDrawable from styled XML attributes and installs it as this progress bar's
 * indeterminate drawable. The one- and two-argument constructors chain to the three-argument one,
 * supplying R.attr.cpbStyle as the default style attribute. Each attribute falls back to a value
 * from app resources when it is absent. The builder's values are checked before build() runs, so a
 * bad speed or a negative stroke width throws IllegalArgumentException during inflation.
 */
package com.lanredor.kaka.widgets.v;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.lanredor.kaka.R;
import com.lanredor.kaka.widgets.v.progressbar.ProgressDrawable;

import app.core.nav.Router;

public class VProgressBar extends ProgressBar {

    public VProgressBar(Context context) {
        this(context, null);
    }

    public VProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.cpbStyle);
    }

    public VProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // In the layout editor the drawable keeps the builder's defaults, and the method returns
        // before any attributes or resources are read.
        if (isInEditMode()) {
            Drawable drawable = new ProgressDrawable.Builder(context).build();
            setIndeterminateDrawable(drawable);
            return;
        }
        Resources res = context.getResources();
        // Attributes are read by raw position in the VProgressBar styleable array, and the
        // TypedArray must be recycled only after the last read.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.VProgressBar, defStyleAttr, 0);
        int color = a.getColor(1, res.getColor(R.color.progress_bar_color));
        float strokeWidth = a.getDimension(7, res.getDimension(R.dimen.progress_stroke_width));
        float backgroundColor = a.getFloat(6, -1.0F);
        float sweepSpeed = a.getFloat(8, Float.parseFloat(res.getString(R.string.progress_sweep_speed)));
        float rotationSpeed = a.getFloat(5, Float.parseFloat(res.getString(R.string.progress_rotation_speed)));
        int colorsId = a.getResourceId(2, 0);
        int minSweepAngle = a.getInteger(4, res.getInteger(R.integer.progress_min_sweep_angle));
        int maxSweepAngle = a.getInteger(3, res.getInteger(R.integer.progress_max_sweep_angle));
        a.recycle();
        int[] colors = null;
        // A resource id of 0 means no colour array was given, so colors stays null.
        if (colorsId != 0) colors = res.getIntArray(colorsId);
        ProgressDrawable.Builder b = new ProgressDrawable.Builder(context);
        // A speed of zero or below throws, whether it comes from XML or from the string resource
        // default.
        if (sweepSpeed <= 0.0F) {
            throw new IllegalArgumentException("Speed must be >= 0");
        }
        b.sweepSpeed = sweepSpeed;
        if (rotationSpeed <= 0.0F) {
            throw new IllegalArgumentException("Speed must be >= 0");
        }
        b.rotationSpeed = rotationSpeed;
        // Only a negative width throws; a width of 0 passes.
        if (strokeWidth < 0.0F) {
            throw new IllegalArgumentException(String.format("%s %f must be positive", "StrokeWidth",
                    Float.valueOf(strokeWidth)));
        }
        b.strokeWidth = strokeWidth;
        b.backgroundColor = backgroundColor;
        Router.checkAngle(minSweepAngle);
        b.minSweepAngle = minSweepAngle;
        Router.checkAngle(maxSweepAngle);
        b.maxSweepAngle = maxSweepAngle;
        // A non-empty colour array wins over the single colour. For example, with no array
        // attribute the builder gets a one-element array holding the color value.
        if (colors != null && colors.length > 0) {
            if (colors.length == 0) {
                throw new IllegalArgumentException("You must provide at least 1 color");
            }
            b.colors = colors;
        } else {
            b.colors = new int[]{color};
        }
        Drawable drawable = b.build();
        setIndeterminateDrawable(drawable);
    }


}
