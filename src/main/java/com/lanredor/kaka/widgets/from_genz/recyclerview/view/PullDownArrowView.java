/*
 * Draws a list's pull-down indicator: an arrow bitmap that flips as the pull distance crosses
 * 65dp, or a spinning loading bitmap while state is ROTATE. setPullDistance moves state between
 * NORMAL, UP and DOWN and animates the whole view's rotation. onDraw picks the bitmap from the
 * state, and if either bitmap has been recycled it reloads both first.
 */
package com.lanredor.kaka.widgets.from_genz.recyclerview.view;

import android.animation.ValueAnimator;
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

public class PullDownArrowView extends View {
    public Bitmap arrowBitmap;
    public Bitmap loadingBitmap;
    public PaintFlagsDrawFilter drawFilter;
    public Matrix matrix = new Matrix();
    public State state;
    public float[] points;
    public int rotateAngle;

    public PullDownArrowView(Context context) {
        this(context, null);
    }

    private int getResID() {
        return R.drawable.arrow;
    }

    public PullDownArrowView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        loadResources(context);
    }

    /**
     * Besides loading the bitmaps, this resets state to NORMAL and the arrow offset to the origin,
     * so a reload triggered from onDraw also cancels a ROTATE or UP state.
     */
    public final void loadResources(Context context) {
        drawFilter = new PaintFlagsDrawFilter(0,
                Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        //箭头位图
        arrowBitmap = ((BitmapDrawable) context.getResources().getDrawable(getResID())).getBitmap();
        //加载中位图
        loadingBitmap = ((BitmapDrawable) context.getResources().getDrawable(R.drawable.login_loading)).getBitmap();
        //保持state原始状态
        state = State.NORMAL;
        //开始时默认值
        points = new float[2];
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (arrowBitmap.isRecycled() || loadingBitmap.isRecycled()) {
            loadResources(getContext());
        }
        if (arrowBitmap.isRecycled() && loadingBitmap.isRecycled()) {
            return;
        }
        canvas.setDrawFilter(drawFilter);
        if (state == State.ROTATE) {
            // The rotation pivots on (w/2, w/2), the centre of the top w-by-w square. preScale
            // sizes the bitmap to the view width before that rotation is applied.
            matrix.setRotate(rotateAngle, getMeasuredWidth() / 2f, getMeasuredWidth() / 2f);
            float scale = getMeasuredWidth() / (float) loadingBitmap.getWidth();
            matrix.preScale(scale, scale);
            canvas.setDrawFilter(drawFilter);
            canvas.drawBitmap(loadingBitmap, matrix, null);
            //每帧转6度，持续重绘
            rotateAngle = rotateAngle + 6 > 360 ? 0 : rotateAngle + 6;
            invalidate();
        } else {
            matrix.reset();
            // Mapping through the reset identity matrix leaves points unchanged, so the arrow is
            // centred horizontally with its top at points[1].
            matrix.mapPoints(points);
            matrix.postTranslate(getMeasuredWidth() / 2f - arrowBitmap.getWidth() / 2f, points[1]);
            canvas.drawBitmap(arrowBitmap, matrix, null);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The measure specs are ignored, so the view is always 20dp wide and 35dp tall.
        setMeasuredDimension(KakaUtils.dpToPx(20), KakaUtils.dpToPx(35));
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Hiding resets state and rotation. This also ends a ROTATE spin, because the NORMAL
        // branch of onDraw requests no further frame.
        if (visibility == GONE || visibility == INVISIBLE) {
            state = State.NORMAL;
            setRotation(0);
        }
    }

    public void setPullDistance(int distance) {
        if (distance == 0) {
            state = State.NORMAL;
            setRotation(0);
        }
        // Example at density 3: 65dp is 195px, so a distance of 200 turns NORMAL or DOWN into UP
        // and runs a 100ms turn from 0 to -180 degrees. The state check stops a second animation
        // on later calls beyond the line.
        if (distance > KakaUtils.dpToPx(65)) {
            if (state == State.NORMAL || state == State.DOWN) {
                state = State.UP;
                setPivotX(getMeasuredWidth() / 2f);
                setPivotY(arrowBitmap.getHeight() / 2f);
                ValueAnimator arrowAnim = ValueAnimator.ofInt(0, -180);
                arrowAnim.setDuration(100);
                arrowAnim.addUpdateListener(animation -> setRotation((int) animation.getAnimatedValue()));
                arrowAnim.start();
            }
        }
        // Coming back under 65dp only acts when the state is UP. Exactly 65dp, and negative
        // distances, change nothing.
        if (distance > 0 && distance < KakaUtils.dpToPx(65)) {
            if (state == State.UP) {
                state = State.DOWN;
                setPivotY(getMeasuredHeight() / 2f);
                setPivotY(arrowBitmap.getHeight() / 2f);
                ValueAnimator arrowAnim = ValueAnimator.ofInt(-180, 0);
                arrowAnim.setDuration(100);
                arrowAnim.addUpdateListener(animation -> setRotation((int) animation.getAnimatedValue()));
                arrowAnim.start();
            }
        }
    }


    public enum State {
        NORMAL, DOWN, UP, ROTATE
    }
}
