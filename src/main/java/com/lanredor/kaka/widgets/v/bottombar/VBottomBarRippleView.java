/*
 * Image view that paints a colored wash over its own image and pulses its scale while a one-shot
 * animation runs. AnimationState.startTime drives it: -2 holds a fixed progress, -1 asks the next
 * draw to stamp the start, and any other value is a start time from which each draw computes
 * progress and schedules another frame until progress reaches 1. draw() renders the image into a
 * layer, overlays a gradient limited to the image's pixels, then applies the pulse scale and
 * reports it to the listener.
 */
package com.lanredor.kaka.widgets.v.bottombar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Xfermode;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.lanredor.kaka.R;

import app.util3.AppHolder;

public class VBottomBarRippleView extends AppCompatImageView {

    public RippleListener rippleListener;

    public void setRippleListener(RippleListener rippleListener) {
        this.rippleListener = rippleListener;
    }


    public interface RippleListener {
        void onRippleUpdate(float progress, float scaleOffset);
    }

    public VBottomBarRippleView(Context context) {
        super(context);
    }

    public VBottomBarRippleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public VBottomBarRippleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static class RenderState {

        /**
         * Static, so one paint is shared by all instances; each draw sets its xfermode and a fresh
         * shader before using it.
         */
        public final static Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        /**
         * SRC_ATOP paints only where the layer already has pixels, so the wash follows the image's
         * shape.
         */
        public final static Xfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP);


        @ColorInt
        public int startColor = AppHolder.getApplication().getResources().getColor(R.color.vor_ripple_end_color);

        @ColorInt
        public int[] gradientColors = new int[]{
                AppHolder.getApplication().getResources().getColor(R.color.vor_ripple_gradient_first_color),
                AppHolder.getApplication().getResources().getColor(R.color.vor_ripple_gradient_second_color),
                AppHolder.getApplication().getResources().getColor(R.color.vor_ripple_gradient_third_color),
                AppHolder.getApplication().getResources().getColor(R.color.vor_ripple_gradient_forth_color)
        };

        public float[] gradientPositions = new float[]{
                0f,
                0.28f,
                0.62f,
                1f
        };

        public RectF bounds = new RectF();
    }

    public static class AnimationState {
        public final static Interpolator interpolator = new DecelerateInterpolator();

        public long startTime = -2; // -2 means stopped, -1 means pending start

        public int durationMs = 1000;

        public float progress = 0;
    }

    public RenderState renderState = new RenderState();
    public AnimationState animationState = new AnimationState();

    @Override
    public void draw(Canvas canvas) {
        float progress;
        if (animationState.startTime == -2) {
            progress = animationState.progress;
        } else {
            if (animationState.startTime == -1) {
                // First frame after a start request: records the clock, shows progress 0 and
                // requests the next frame.
                animationState.startTime = SystemClock.elapsedRealtime();
                animationState.progress = 0;
                postInvalidate();
            } else {
                // Elapsed fraction of the duration, e.g. 250 ms of 1000 gives 0.25, which the
                // decelerate curve 1 - (1 - t)^2 turns into 0.4375.
                float p = 1.0f * (SystemClock.elapsedRealtime() - animationState.startTime) / animationState.durationMs;
                if (p > 1) {
                    // Past the end, progress is clamped to 1 and one last redraw is requested only
                    // if the stored value was not yet 1, so frames stop coming.
                    if (animationState.progress != 1) {
                        postInvalidate();
                    }
                    animationState.progress = 1;
                } else if (p < 0) {
                    if (animationState.progress != 0) {
                        postInvalidate();
                    }
                    animationState.progress = 0;
                } else {
                    animationState.progress = animationState.interpolator.getInterpolation(p);
                    postInvalidate();
                }
            }
            progress = animationState.progress;
        }


        // Separate layer over the view bounds so SRC_ATOP blends with this view's image only, not
        // with what is already on the canvas.
        int saveCount = canvas.saveLayer(renderState.bounds, null, Canvas.ALL_SAVE_FLAG);
        super.draw(canvas);


        RenderState renderState = this.renderState;

        renderState.paint.setXfermode(RenderState.xfermode);

        if (Math.min(renderState.bounds.width(), renderState.bounds.height()) > 0) {
            if (progress < 0.8f) {
                // Radial phase centered at mid-width and 4/5 height; for a 100x100 view at
                // progress 0.3 the radius is 100 * 0.31 * 2 = 62, with solid color out to 0.15 of
                // it, then fading out.
                renderState.paint.setShader(new RadialGradient(
                        renderState.bounds.width() / 2f,
                        renderState.bounds.height() * 4 / 5f,
                        Math.min(renderState.bounds.width(), renderState.bounds.height()) * (0.01f + progress) * 2,
                        new int[]{
                                renderState.startColor,
                                renderState.startColor,
                                Color.TRANSPARENT
                        },
                        new float[]{
                                0, progress / 2f, 1
                        },
                        Shader.TileMode.CLAMP
                ));
            } else {
                // From progress 0.8 on, a fixed diagonal gradient from bottom-left to top-right
                // replaces the radial wash.
                renderState.paint.setShader(new LinearGradient(0,
                        renderState.bounds.height(),
                        renderState.bounds.width(),
                        0,
                        renderState.gradientColors, renderState.gradientPositions,
                        Shader.TileMode.CLAMP));
            }


            canvas.drawCircle(
                    renderState.bounds.centerX(),
                    renderState.bounds.centerY(),
                    Math.min(renderState.bounds.width(), renderState.bounds.height()),
                    RenderState.paint
            );
        }
        canvas.restoreToCount(saveCount);

        // Damped sine that is 0 at progress 0 and 1; at progress 1/6 it is (5/6)^2 * sin(pi/2) ≈
        // 0.694, so the scale offset is about 1.28.
        float ripple = (float) (Math.pow(1 - progress, 2) * (float) Math.sin(3 * Math.PI * progress));
        float scaleOffset = ripple * 0.4f + 1;
        // Calls super so the pulse multiplies the caller's base scale without overwriting it.
        super.setScaleX(baseScaleX * scaleOffset);
        super.setScaleY(baseScaleY * scaleOffset);

        if (this.rippleListener != null) {
            this.rippleListener.onRippleUpdate(progress, scaleOffset);
        }
    }


    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        this.renderState.bounds.set(0, 0, w, h);
        postInvalidate();
    }


    public float baseScaleX = 1;
    public float baseScaleY = 1;

    @Override
    public void setScaleX(float scaleX) {
        // Records the caller's scale so draw() can apply the pulse on top of it.
        this.baseScaleX = scaleX;
        super.setScaleX(scaleX);
    }

    @Override
    public void setScaleY(float scaleY) {
        this.baseScaleY = scaleY;
        super.setScaleY(scaleY);
    }

}
