/*
 * Paints one anti-aliased red circle centred in the view and sized by its shorter side.
 */
package com.lanredor.kaka.widgets.v;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** A badge point: a red dot filling the view, as on a tab with something new. */
public class DraggablePointView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DraggablePointView(Context context) {
        this(context, null);
    }

    public DraggablePointView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DraggablePointView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The colour is set once, because onDraw draws nothing but this circle.
        paint.setColor(0xFFFF3B30);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A 20 × 30 view gets a radius of 10, so the dot stays round in a view that is not square.
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
    }
}
