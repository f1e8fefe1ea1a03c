/*
 * Frame layout that paints a rounded rectangle over its children in the foreground pass. The
 * rectangle uses maskColor when masked and fully transparent color 0 otherwise. The color, the
 * masked flag and the corner radius come from styled attributes. setMasked swaps the paint color
 * and schedules a redraw.
 */
package com.lanredor.kaka.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanredor.kaka.R;

public class MaskFrameLayout extends FrameLayout {


    public int maskColor;
    public boolean masked;
    public float cornerRadius;

    public int currentColor;
    public Paint maskPaint;

    public MaskFrameLayout(@NonNull Context context) {
        this(context, null);
    }

    public MaskFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public MaskFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Without this, the layout's own draw pass, and with it onDrawForeground, would be
        // skipped.
        setWillNotDraw(false);
        TypedArray typedArray = context.obtainStyledAttributes(attrs,R.styleable.MaskFrameLayout);
        maskColor = typedArray.getColor(0,0);
        masked = typedArray.getBoolean(1,false);
        cornerRadius = typedArray.getDimensionPixelSize(2, 0);
        currentColor = masked?maskColor:0;
        maskPaint = new Paint();
        maskPaint.setColor(currentColor);
        typedArray.recycle();
    }

    public void setMasked(boolean masked) {
        this.masked = masked;
        currentColor = masked?maskColor:0;
        maskPaint = new Paint();
        maskPaint.setColor(currentColor);
        // postInvalidate may be called from any thread and leads to a redraw with the new paint.
        postInvalidate();
    }

    @Override
    public void onDrawForeground(Canvas canvas) {
        super.onDrawForeground(canvas);
        // The rectangle is drawn after the children and reaches one pixel past the measured right
        // and bottom edges.
        RectF rectF = new RectF(0,0,getMeasuredWidth()+1,getMeasuredHeight()+1);
        canvas.drawRoundRect(rectF,cornerRadius,cornerRadius,maskPaint);
    }
}
