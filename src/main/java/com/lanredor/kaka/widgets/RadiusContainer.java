/*
 * Gives a LinearLayout a filled, optionally stroked, rounded-rectangle background. During
 * inflation, initAttributes reads the RadiusContainer styleable. A uniform radius above zero goes
 * through KakaUtils.createRoundedDrawable; otherwise, four per-corner radii build a
 * GradientDrawable. The two public setters can later replace that background using dp sizes.
 */
package com.lanredor.kaka.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import app.util.KakaUtils;

import com.lanredor.kaka.App;
import com.lanredor.kaka.R;

public class RadiusContainer extends LinearLayout {

    public RadiusContainer(Context context) {
        this(context, null);
    }

    public RadiusContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadiusContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initAttributes(context, attrs);
    }

    /**
     * Takes color resource IDs, resolved through App.instance; setRadiusBackground below does the
     * same with color ints. Both convert the dp values to pixels through dpToPx.
     */
    public void setGradientBackground(int startColorRes, int endColorRes, int strokeDp, int radiusDp){
        int strokePx = KakaUtils.dpToPx(strokeDp);
        float radiusPx = KakaUtils.dpToPx(radiusDp);
        setBackground(KakaUtils.createRoundedDrawable(App.instance.getColor(startColorRes), App.instance.getColor(endColorRes), strokePx, radiusPx));
    }

    public void setRadiusBackground(int startColor, int endColor, int strokeDp, int radiusDp){
        int strokePx = KakaUtils.dpToPx(strokeDp);
        float radiusPx = KakaUtils.dpToPx(radiusDp);
        setBackground(KakaUtils.createRoundedDrawable(startColor, endColor, strokePx, radiusPx));
    }

    public final void initAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RadiusContainer);

        float radius = typedArray.getDimension(1, 0);
        // setCornerRadii expects x/y pairs in the order top-left, top-right, bottom-right,
        // bottom-left. Styleable entries 4, 5, 2 and 3 therefore feed those corners, with equal x
        // and y values.
        float[] radii = new float[8];
        radii[0] = radii[1] = typedArray.getDimension(4, 0);
        radii[2] = radii[3] = typedArray.getDimension(5, 0);
        radii[4] = radii[5] = typedArray.getDimension(2, 0);
        radii[6] = radii[7] = typedArray.getDimension(3, 0);

        // Both the fill and the border color default to white.
        int color = typedArray.getColor(0, KakaUtils.getColorCompat(R.color.white));
        int borderColor = typedArray.getColor(6, KakaUtils.getColorCompat(R.color.white));
        float borderSize = typedArray.getDimension(7, 0);

        GradientDrawable shape;
        // A uniform radius above zero overrides every per-corner value.
        if (radius > 0) {
            shape = KakaUtils.createRoundedDrawable(color, borderColor, (int) borderSize, radius);
        } else {
            // Per-corner radii when no uniform radius is given
            int strokeWidth = (int) borderSize;
            try {
                shape = new GradientDrawable();
                shape.setShape(GradientDrawable.RECTANGLE);
                shape.setColor(color);
                if (strokeWidth > 0) {
                    shape.setStroke(strokeWidth, borderColor);
                }
                shape.setCornerRadii(radii);
            } catch (Exception e) {
                // If building the shape fails, the background becomes a blank GradientDrawable.
                shape = new GradientDrawable();
            }
        }
        setBackground(shape);

        // The TypedArray is recycled only after every value has been read from it.
        typedArray.recycle();
    }
}
