package core.base.app.util;

import android.view.View;

/**
 * Measure spec helpers for views that size themselves.
 */
public class MeasureUtils {

    /** The size part of a measure spec. */
    public static int getSize(int measureSpec) {
        return View.MeasureSpec.getSize(measureSpec);
    }

    /** An exact measure spec of size pixels. */
    public static int exactly(int size) {
        // size must be non-negative and fit in the 30 bits a measure spec keeps for size.
        return View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY);
    }
}
