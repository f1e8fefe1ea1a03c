/*
 * Tints a view through its layer paint to give it pressed and disabled looks. TDrawState calls
 * onPress and onEnable as the view changes state. Pressing puts a LightingColorFilter on a
 * hardware layer, and releasing fades that filter to neutral over DURATION. Disabling desaturates
 * the layer with a ColorMatrix, animated over MATRIX_DURATION when allowed. anim holds the single
 * running animation: stopAnim cancels it before a new one starts, and onAnimationEnd picks the
 * resting layer from whether the view is enabled.
 */
package com.lanredor.kaka.widgets.v;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.lanredor.kaka.R;

public class TColorFilter extends TDrawState implements Animator.AnimatorListener, ValueAnimator.AnimatorUpdateListener {

    public static final int MATRIX_DURATION = 400;
    public static final int DURATION = 1000;
    /**
     * The saturation the disabled look rests at, where 1 keeps full colour and 0 gives grey.
     */
    public float minMatrixValue = 0.3f;
    private Paint paint = new Paint(), matrixPaint = new Paint();
    private ColorMatrix matrix = new ColorMatrix();
    private ValueAnimator anim = null;
    private LightingColorFilter filter = null;
    /**
     * The current saturation, used as the start point of the next enable animation; it begins at
     * 0.3.
     */
    private float matrixValue = minMatrixValue;
    private int colorRed, colorGreen, colorBlue, addRed, addGreen, addBlue;

    public TColorFilter(View basis) {
        super(basis);
    }

    private static final boolean API_LE_21 = true;

    /**
     * Without attrs, the tint multiplies each channel by 0xcc and adds nothing.
     */
    public void init(Context context, AttributeSet attrs, int defStyle) {
        if (attrs != null) {
            TypedArray a = basis.getContext().obtainStyledAttributes(attrs, R.styleable.ColorFilter, 0, 0);
            setFilter(a.getColor(2, 0xcccccc), a.getColor(0,
                    0x000000));
        } else
            setFilter(0xcccccc, 0x000000);
    }

    public void matrixValue(float minMatrixValue) {
        this.minMatrixValue = minMatrixValue;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void setMatrixValue(final float value) {
        matrixValue = value;
        matrix.setSaturation(value);
        matrixPaint.setColorFilter(new ColorMatrixColorFilter(matrix));
        if (API_LE_21) basis.setLayerPaint(matrixPaint);
        basis.invalidate();
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float percent = animation.getAnimatedFraction();
        // Moves each multiplier from the tint toward 255, which leaves a channel unchanged. Red
        // 204 at fraction 0.5 gives 204 + 51 * 0.5 = 229.5, cast to 229, and at fraction 1 the
        // filter is neutral. The add part stays 0 throughout.
        final int cRed = (int) (colorRed + (255 - colorRed) * percent);
        final int cGreen = (int) (colorGreen + (255 - colorGreen) * percent);
        final int cBlue = (int) (colorBlue + (255 - colorBlue) * percent);
        paint.setColorFilter(new LightingColorFilter(cRed << 16 | cGreen << 8 | cBlue, 0));
        if (API_LE_21) basis.setLayerPaint(paint);
        basis.invalidate();
    }

    public void setFilter(final int color, final int add) {
        filter = new LightingColorFilter(color, add);
        // Splits the multiply colour into 0 to 255 channels for the fade; 0xcccccc gives 204 for
        // each.
        colorRed = (int) ((color & 0xFF0000) >> 16);
        colorGreen = (int) ((color & 0x00FF00) >> 8);
        colorBlue = (int) ((color & 0x0000FF));
        addRed = (int) ((add & 0xFF0000) >> 16);
        addGreen = (int) ((add & 0x00FF00) >> 8);
        addBlue = (int) ((add & 0x0000FF));
        paint.setColorFilter(filter);
        // Re-checks the view state with animations off, so any state change seen now is applied at
        // once.
        paramsChanged();
    }

    private void stopAnim() {
        if (anim != null) {
            anim.cancel();
            // Restores the full tint that a cancelled fade left only partly applied.
            paint.setColorFilter(filter);
            anim = null;
        }
    }

    @Override
    public void onEnable(boolean enabled, boolean animated) {
        // Reached when the view becomes disabled while held pressed. onAnimationEnd then finds it
        // disabled and sets the desaturated layer at once.
        if (!enabled) {
            stopAnim();
            onAnimationEnd(null);
        } else {
            stopAnim();
            if (animated) {
                basis.setLayerType(View.LAYER_TYPE_HARDWARE, matrixPaint);
                // Animates saturation from its current value to 1 if the view is enabled now, or
                // else to minMatrixValue.
                anim = ValueAnimator.ofFloat(matrixValue, basis.isEnabled() ? 1.0f : minMatrixValue)
                        .setDuration(MATRIX_DURATION);
                anim.addUpdateListener(matrixListener);
                anim.addListener(this);
                anim.start();
            } else onAnimationEnd(null);
        }
    }

    /**
     * TDrawState passes the pressed state here. True shows the tint on a hardware layer at once;
     * false fades it out over DURATION through onAnimationUpdate.
     */
    @Override
    public void onPress(boolean animated) {
        stopAnim();
        if (animated) {
            paint.setColorFilter(filter);
            basis.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
        } else {
            anim = ValueAnimator.ofFloat(0, 1.0f).setDuration(DURATION);
            anim.addUpdateListener(this);
            anim.addListener(this);
            anim.start();
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // Animator.cancel also calls onAnimationEnd after this, so a cancelled animation still
        // settles the layer.
        anim = null;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // An enabled view drops its layer, which removes any tint; a disabled view keeps a
        // hardware layer at minimum saturation.
        if (basis.isEnabled()) basis.setLayerType(View.LAYER_TYPE_NONE, null);
        else {
            basis.setLayerType(View.LAYER_TYPE_HARDWARE, matrixPaint);
            setMatrixValue(minMatrixValue);
        }
        anim = null;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    /**
     * This is a separate listener because the class's own onAnimationUpdate drives the press fade.
     */
    private ValueAnimator.AnimatorUpdateListener matrixListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            setMatrixValue((Float) animation.getAnimatedValue());
        }
    };
}
