/*
 * Draws an indeterminate circular progress arc using settings taken from its Builder. Two
 * animators drive it: rotation turns the arc's start angle through 360 degrees, and sweep moves a
 * fraction from 0 to 1 and back that sets the arc's length. Both animators only request a redraw,
 * and draw reads their current values. A repeat listener on sweep advances colorIndex, which draw
 * uses for the arc and for the optional background ring. The arc moves only after start; stop
 * cancels both animators.
 */
package com.lanredor.kaka.widgets.v.progressbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;

/**
 * Indeterminate circular progress: an arc that turns round and grows and shrinks between the
 * minimum and maximum sweep angles, taking the next colour each time it starts to grow again.
 */
public class ProgressDrawable extends Drawable implements Animatable {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private final int[] colors;
    private final float strokeWidth;
    private final float backgroundAlpha;
    private final int minSweepAngle;
    private final int maxSweepAngle;
    private final ValueAnimator rotation;
    private final ValueAnimator sweep;
    private int colorIndex;

    ProgressDrawable(Builder b) {
        colors = b.colors;
        strokeWidth = b.strokeWidth;
        // The builder's backgroundColor field holds an alpha fraction, not a colour. A negative
        // value means no background ring is drawn.
        backgroundAlpha = b.backgroundColor;
        minSweepAngle = b.minSweepAngle;
        maxSweepAngle = b.maxSweepAngle;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(strokeWidth);

        rotation = ValueAnimator.ofFloat(0f, 360f);
        rotation.setInterpolator(new LinearInterpolator());
        // One full turn takes 2000 ms divided by rotationSpeed, so a speed of 2 gives 1000 ms.
        rotation.setDuration((long) (2000 / b.rotationSpeed));
        rotation.setRepeatCount(ValueAnimator.INFINITE);
        rotation.addUpdateListener(animation -> invalidateSelf());

        sweep = ValueAnimator.ofFloat(0f, 1f);
        sweep.setDuration((long) (600 / b.sweepSpeed));
        sweep.setRepeatCount(ValueAnimator.INFINITE);
        // In REVERSE mode each repeat flips direction, so the arc grows for 600/sweepSpeed ms and
        // then shrinks for the same time.
        sweep.setRepeatMode(ValueAnimator.REVERSE);
        sweep.addUpdateListener(animation -> invalidateSelf());
        sweep.addListener(new AnimatorListenerAdapter() {
            private int repeats;

            @Override
            public void onAnimationRepeat(Animator animation) {
                // Every second repeat the arc starts growing again, in the next colour.
                if (++repeats % 2 == 0) {
                    // The modulo wraps the index, so with three colours it runs 0, 1, 2, 0.
                    colorIndex = (colorIndex + 1) % colors.length;
                }
            }
        });
    }

    @Override
    protected void onBoundsChange(Rect r) {
        super.onBoundsChange(r);
        // Insetting by half the stroke keeps the whole stroke inside the bounds. With an 8 px
        // stroke, a 100 px square gives an oval from 4.5 to 95.5.
        float inset = strokeWidth / 2f + 0.5f;
        bounds.set(r.left + inset, r.top + inset, r.right - inset, r.bottom - inset);
    }

    @Override
    public void draw(Canvas canvas) {
        int color = colors[colorIndex];
        if (backgroundAlpha >= 0) {
            paint.setColor(color);
            // The ring uses the current colour with its alpha replaced by the fraction; 0.2 gives
            // 51.
            paint.setAlpha((int) (backgroundAlpha * 255));
            canvas.drawArc(bounds, 0, 360, false, paint);
        }
        // Setting the colour again restores the colour's own alpha after the ring lowered it.
        paint.setColor(color);
        float start = (Float) rotation.getAnimatedValue();
        // With the default angles 20 and 300, a sweep value of 0.5 gives 20 + 280 × 0.5 = 160
        // degrees.
        float angle = minSweepAngle + (maxSweepAngle - minSweepAngle) * (Float) sweep.getAnimatedValue();
        canvas.drawArc(bounds, start, angle, false, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // The drawable is translucent because only the ring area is painted and the rest of the
        // bounds stays see-through.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void start() {
        // The guard keeps a second start from restarting the animators, and both animators start
        // together.
        if (!rotation.isStarted()) {
            rotation.start();
            sweep.start();
        }
    }

    @Override
    public void stop() {
        // colorIndex is not reset here, so a later start continues from the last colour.
        rotation.cancel();
        sweep.cancel();
    }

    @Override
    public boolean isRunning() {
        // Only rotation is checked, because start and stop always act on both animators together.
        return rotation.isRunning();
    }

    public static class Builder {
        public float sweepSpeed = 1f;
        public float rotationSpeed = 1f;
        public float strokeWidth;
        /** Alpha of the full ring drawn under the arc, 0 to 1; below 0 draws no ring. */
        public float backgroundColor = -1f;
        public int minSweepAngle = 20;
        public int maxSweepAngle = 300;
        public int[] colors = {0xFF33B5E5};

        public Builder(Context context) {
            // The default stroke is 4 dp converted to pixels, which is 12 px at density 3.
            strokeWidth = 4 * context.getResources().getDisplayMetrics().density;
        }

        public ProgressDrawable build() {
            return new ProgressDrawable(this);
        }
    }
}
