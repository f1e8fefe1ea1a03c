/*
 * Maps progress through a fixed quintic polynomial; it returns 0 at t = 0, and at t = 1 the
 * coefficients sum to 1.
 */
package com.lanredor.kaka.widgets.animation;

import android.view.animation.Interpolator;

public class FastInSlowOutInterpolator implements Interpolator {

    @Override
    public float getInterpolation(float t) {
        return -13.1f * t * t * t
                + 8.1f * t * t * t * t
                + 7.7f * t * t
                + -1.7f * t * t * t * t * t;
    }
}
