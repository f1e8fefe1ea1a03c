/*
 * Draws the pull-up prompt at the foot of a list: a line of text centred across the screen width,
 * with an arrow bitmap to its left. setPullDistance sets state from the pull distance and requests
 * a redraw, and onDraw chooses both the text and the bitmap from that state. In the ROTATE state
 * nothing is drawn.
 */
package com.lanredor.kaka.widgets.from_genz.recyclerview.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.lanredor.kaka.R;

import app.util.KakaUtils;

public class PullUpArrowView extends View {
    public Bitmap arrowBitmap;
    public Bitmap loadingBitmap;
    public PaintFlagsDrawFilter drawFilter;
    public Matrix matrix = new Matrix();
    public State state;
    /**
     * loadResources takes no argument and reads resources through this field, and both
     * constructors set it before calling loadResources.
     */
    public Context context;

    public PullUpArrowView(Context context) {
        super(context);
        this.context = context;
        loadResources();
    }

    private int getResID() {
        return R.drawable.arrow_down;
    }

    public PullUpArrowView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        loadResources();
    }

    public final void loadResources() {
        drawFilter = new PaintFlagsDrawFilter(0,
                Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        //箭头位图
        arrowBitmap = ((BitmapDrawable) context.getResources().getDrawable(getResID())).getBitmap();
        //加载中位图
        loadingBitmap = ((BitmapDrawable) context.getResources().getDrawable(R.drawable.arrow)).getBitmap();
        //保持state原始状态
        state = State.NORMAL;
        invalidate();
    }

    @SuppressLint("DrawAllocation")
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (arrowBitmap.isRecycled() || loadingBitmap.isRecycled()) {
            loadResources();
        }
        if (arrowBitmap.isRecycled() && loadingBitmap.isRecycled()) {
            return;
        }
        canvas.setDrawFilter(drawFilter);
        if (state == State.ROTATE) {
            return;
        }
        String txt;
        if (state == State.UP) {
            txt = "松手查看相似推荐";
        } else {
            txt = "上拉查看相似推荐";
        }
        Paint paint = new Paint();
        paint.setColor(KakaUtils.getColorCompat(R.color.gray_aa));
        paint.setTextSize(40);
        paint.setStrokeWidth(3);
        paint.setTextAlign(Paint.Align.LEFT);
        Rect bounds = new Rect();
        paint.getTextBounds(txt, 0, txt.length(), bounds);
        //文字水平居中，箭头画在文字左侧
        float x = getMeasuredWidth() / 2f - bounds.width() / 2f + KakaUtils.dpToPx(2);
        float y = getMeasuredHeight() - KakaUtils.dpToPx(5);
        canvas.drawText(txt, x, y, paint);
        matrix.reset();
        float[] p = new float[2];
        matrix.mapPoints(p);
        // The arrow sits 5dp to the left of the text with its centre 4dp above the baseline. With
        // a 36px-wide bitmap in the example above, it lands at x = 386 - 36 - 15 = 335.
        x -= arrowBitmap.getWidth() + KakaUtils.dpToPx(5);
        y = y - arrowBitmap.getHeight() / 2f - KakaUtils.dpToPx(4);
        matrix.postTranslate(x, y);
        Bitmap bitmap;
        // In the UP state, the bitmap held in loadingBitmap takes the arrow's place.
        if (state == State.UP) {
            bitmap = loadingBitmap;
        } else {
            bitmap = arrowBitmap;
        }
        canvas.drawBitmap(bitmap, matrix, null);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The specs are ignored, so the view always takes the full screen width and 35dp of
        // height.
        setMeasuredDimension(KakaUtils.getScreenWidth(), KakaUtils.dpToPx(35));
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // This resets to NORMAL without requesting a redraw, so the next draw after the view is
        // shown again uses the NORMAL text.
        if (visibility == GONE || visibility == INVISIBLE)
            state = State.NORMAL;
    }


    public void setPullDistance(int distance) {
        // Only a negative distance can reach UP. Example at density 3, where 85dp is 255px: -100
        // or 100 gives NORMAL and -300 gives UP. Exactly ±255, and positive values from 255
        // upward, leave the state unchanged.
        if (Math.abs(distance) < KakaUtils.dpToPx(85)) {
            state = State.NORMAL;
            invalidate();
        }
        if (distance < 0) {
            if (Math.abs(distance) > KakaUtils.dpToPx(85)) {
                state = State.UP;
                invalidate();
            }
        }
        if (distance > 0) {
            KakaUtils.dpToPx(85);
        }
    }

    public enum State {
        NORMAL, DOWN, UP, ROTATE
    }
}
