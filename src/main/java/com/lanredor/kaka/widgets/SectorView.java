/*
 * Draws a white, filled pie wedge that sweeps 270 degrees from startAngle inside a square as wide
 * as the view. While startAngle keeps its initial value of 270, onDraw draws nothing, so a caller
 * has to set another angle and redraw the view before the wedge appears.
 */
package com.lanredor.kaka.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class SectorView extends View{

    public Paint paint = new Paint();
    public float startAngle = 270f;

    public SectorView(Context context) {
        super(context);
    }

    public SectorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SectorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (startAngle == 270f){
            return;
        }

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);

        int mainSize = getMeasuredWidth();

        // The square uses the measured width for both sides, so a view taller than it is wide
        // leaves empty space below the wedge.
        RectF rect = new RectF(0f,0f,mainSize, mainSize);
        // With useCenter set to true, the arc is closed through the center and forms a wedge.
        // Angles run clockwise from 3 o'clock, so a startAngle of 0 leaves the top-right quarter
        // empty.
        canvas.drawArc(rect, startAngle, 270, true, paint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
