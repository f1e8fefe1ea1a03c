/*
 * Draws a nine-patch shadow around the canvas clip, pushed outward by the nine-patch padding so
 * the shadow lies outside the content area.
 */
package com.lanredor.kaka.widgets.v;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.util.AttributeSet;

import com.lanredor.kaka.R;

public class TDrawableFramed {

    private NinePatchDrawable shadow;
    private Rect padding;

    public void init(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TDrawableFramed, defStyleAttr, 0);
        // The cast needs a NinePatchDrawable; any other drawable throws ClassCastException.
        shadow = (NinePatchDrawable) a.getDrawable(0);
        if (shadow != null) shadow(shadow);
    }

    public void shadow(Drawable d) {
        shadow = (NinePatchDrawable) d;
        padding = new Rect();
        shadow.getPadding(padding);
    }

    /**
     * A shadow must be set first, since padding is only created in shadow. For example, a clip of
     * 0,0,100,100 with padding 8 on each side draws the shadow at -8,-8,108,108.
     */
    public void draw(Canvas canvas) {
        final Rect bounds = canvas.getClipBounds();
        shadow.setBounds(bounds.left - padding.left, bounds.top - padding.top, bounds.right + padding.right,
                bounds.bottom
                        + padding.bottom);
        shadow.draw(canvas);
    }
}
