package com.lanredor.kaka.util;

import android.content.res.Resources;

/**
 * Display metrics helpers.
 */
public class MetricsUtil {

    /** dp in pixels, with the system density, rounded to the nearest pixel. */
    public static int dp(float dp) {
        // System resources need no context. For example, 10 dp at density 3 gives 30 px.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
