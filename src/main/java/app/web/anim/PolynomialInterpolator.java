/*
 * Animation easing curve given by a fifth-degree polynomial of the input.
 */
package app.web.anim;

import android.view.animation.Interpolator;

public class PolynomialInterpolator implements Interpolator {
    @Override
    public float getInterpolation(float input) {
        float t = input;
        // Checks: input 0 gives 0, input 1 gives 7.7 - 13.1 + 8.1 - 1.7 = 1.0, and input 0.5 gives
        // about 0.74.
        float t2 = t * t;
        float t3 = t * t2;
        // 8.1t^4 - 1.7t^5 - 13.1t^3 + 7.7t^2
        return t2 * 7.7f + (t3 * -13.1f + (8.1f * t2 * t2 + -1.7f * t3 * t2));
    }
}
