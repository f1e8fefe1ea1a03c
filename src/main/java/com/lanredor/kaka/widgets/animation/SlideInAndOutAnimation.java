/*
 * Animates a view's layout height linearly from a start value to an end value over the given
 * duration. On each frame, applyTransformation works out the height from the interpolated time. It
 * passes the time, the transformation and both heights to the optional callback. It then writes
 * the height into the view's layout params, makes the view visible and requests layout. The view
 * must already have layout params.
 */
package com.lanredor.kaka.widgets.animation;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import kotlin.jvm.functions.Function4;

public class SlideInAndOutAnimation extends Animation {

    private final View mTargetView;
    private final int mStartHeight;
    private final int mEndHeight;
    /**
     * Optional per-frame hook, which is null when the four-argument constructor is used.
     */
    private final Function4<Float, Transformation, Integer, Integer, Object> mAction;

    public SlideInAndOutAnimation(View view, int startHeight, int endHeight, long durationMillis) {
        this(view, startHeight, endHeight, durationMillis, null);
    }

    public SlideInAndOutAnimation(View view, int startHeight, int endHeight, long durationMillis, Function4<Float, Transformation, Integer, Integer, Object> action) {
        mTargetView = view;
        mStartHeight = startHeight;
        mEndHeight = endHeight;
        mAction = action;
        setDuration(durationMillis);
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        float newHeight;
        // Example: start 0 and end 200 at time 0.25 give a height of 50.
        newHeight = mStartHeight + (mEndHeight - mStartHeight) * interpolatedTime;
        if (null != mAction) {
            mAction.invoke(interpolatedTime, t, mStartHeight, mEndHeight);
        }
        mTargetView.getLayoutParams().height = (int) newHeight;
        mTargetView.setVisibility(View.VISIBLE);
        mTargetView.requestLayout();
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
