/*
 * Draws a white disc filling the view's shorter side with a green disc of 70% of its radius on
 * top, which leaves a white ring.
 */
package com.lanredor.kaka.widgets.v;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** Online indicator: a green dot with a white ring, filling the view. */
public class VOnlineIndicator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public VOnlineIndicator(Context context) {
        this(context, null);
    }

    public VOnlineIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VOnlineIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        // Both circles share one paint, so its colour is set again before each circle on every
        // draw.
        paint.setColor(0xFFFFFFFF);
        canvas.drawCircle(cx, cy, radius, paint);
        paint.setColor(0xFF34C759);
        // In a 20 px view the radius is 10 and the green disc's radius is 7, which leaves a 3 px
        // white ring.
        canvas.drawCircle(cx, cy, radius * 0.7f, paint);
    }
}
