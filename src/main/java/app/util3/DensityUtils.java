package app.util3;

import android.content.res.Resources;

/**
 * Dp to pixel conversion with the system density, and the margins the dialogs and sheets share.
 */
public class DensityUtils {

    /** Top margin of a dialog's message. */
    public static final int marginTop = dpToPx(20.0f);

    /** Bottom margin of a dialog's message. */
    public static final int marginBottom = dpToPx(20.0f);

    /** Space left on each side of a dialog window. */
    public static final int marginHorizontal = dpToPx(40.0f);

    /** Top margin of a popup dialog's content when the builder gives none. */
    public static final int defaultTopMargin = dpToPx(24.0f);

    /** Bottom margin of a popup dialog's content when the builder gives none. */
    public static final int defaultBottomMargin = dpToPx(24.0f);

    /** Space around a divider line of an action sheet. */
    public static final float dividerMargin = dpToPx(8.0f);

    /** Height of a divider line of an action sheet. */
    public static final float dividerHeight = Math.max(1, dpToPx(0.5f));

    /** Margin a tip bubble keeps from the screen's sides. */
    public static final int DEFAULT = dpToPx(12.0f);

    /**
     * Rounds to the nearest pixel: 0.5 dp at density 0.75 gives 0, which is why dividerHeight is
     * raised to 1.
     */
    public static int dpToPx(float dp) {
        // Uses the system density, read when called; the constants above are computed once when
        // the class loads.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int toPx(float dp) {
        return dpToPx(dp);
    }
}
