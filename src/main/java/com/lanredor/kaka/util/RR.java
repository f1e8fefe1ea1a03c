package com.lanredor.kaka.util;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * Resource access without a context at hand: App calls init once at start, then colours, sizes
 * and the context itself come from the application context kept here.
 */
public class RR {
    private static Context context;

    /**
     * Only the application context is kept, never an activity.
     */
    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    /**
     * Before init, context is null and these calls fail.
     */
    public static int getColor(int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    /**
     * Rounds to the nearest pixel: 10 dp at density 2.75 gives 28 px.
     */
    public static int dpToPx(float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Null-safe value for comparisons: null becomes "".
     */
    public static String checkValue(String value) {
        return value == null ? "" : value;
    }
}
