/*
 * Draws a loading bitmap scaled to the view height. While spinning is true, it turns the bitmap 6
 * degrees each frame by requesting another draw after each one. The view is a fixed 22dp square,
 * and the bitmap is reloaded from resources only if it was recycled while spinning.
 */
package com.lanredor.kaka.widgets.from_genz.recyclerview.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.lanredor.kaka.R;

import app.util.KakaUtils;

public class RotationLoadingView extends View {
    public Bitmap bitmap;
    public PaintFlagsDrawFilter drawFilter;
    public Matrix matrix = new Matrix();
    public int angle;
    public Context context;
    /**
     * This is false by default, so a new view draws the bitmap once at angle 0 and stops. Nothing
     * in this class requests a draw when the field changes.
     */
    public boolean spinning;

    public RotationLoadingView(Context context) {
        super(context);
        this.context = context;
        loadResources();
    }

    private int getResID() {
        return R.drawable.login_loading;
    }

    public RotationLoadingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        loadResources();
    }

    public final void loadResources() {
        drawFilter = new PaintFlagsDrawFilter(0,
                Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        bitmap = ((BitmapDrawable) context.getResources().getDrawable(getResID())).getBitmap();
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap.isRecycled() && spinning) {
            loadResources();
        }
        if (!bitmap.isRecycled()) {
            // The rotation pivots on (h/2, h/2), the centre of the square view, and preScale sizes
            // the bitmap to the height before rotating. The angle wraps from 360 to 0 because 360
            // + 6 exceeds 360.
            matrix.setRotate(angle, getMeasuredHeight() / 2f, getMeasuredHeight() / 2f);
            float scale = getMeasuredHeight() / (float) bitmap.getWidth();
            matrix.preScale(scale, scale);
            canvas.setDrawFilter(drawFilter);
            canvas.drawBitmap(bitmap, matrix, null);
            if (spinning) {
                // 每帧转6度，持续重绘
                angle = angle + 6 > 360 ? 0 : angle + 6;
                postInvalidate();
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(KakaUtils.dpToPx(22), KakaUtils.dpToPx(22));
    }
}
