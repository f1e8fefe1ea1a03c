/*
 * Draws a thin translucent black line across the middle of the view, inset by the left and right
 * padding.
 */
package com.lanredor.kaka.widgets.v;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** A divider: one horizontal line across the view's width, in the middle of its height. */
public class VLine extends View {
    private final Paint paint = new Paint();

    public VLine(Context context) {
        this(context, null);
    }

    public VLine(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VLine(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(0x1F000000);
        // The stroke is half a dp but never under one pixel: density 3 gives 1.5 px, and density 1
        // gives 1 px instead of 0.5.
        paint.setStrokeWidth(Math.max(1f, context.getResources().getDisplayMetrics().density * 0.5f));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float y = getHeight() / 2f;
        // The line runs between the two horizontal paddings, and the vertical padding is ignored.
        canvas.drawLine(getPaddingLeft(), y, getWidth() - getPaddingRight(), y, paint);
    }
}
