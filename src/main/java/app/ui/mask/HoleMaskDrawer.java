/*
 * Holds the paths and paints used to punch a hole through a mask, and offers a check for
 * SurfaceView children near the top of a view tree.
 */
package app.ui.mask;

import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

public final class HoleMaskDrawer {

    @NonNull
    public final Path holePath = new Path();
    @NonNull
    public final Path clipPath = new Path();
    @NonNull
    public final Paint holePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    @NonNull
    public final Paint clearPaint;

    public HoleMaskDrawer() {
        holePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        // From API 28 the hole paint clears the pixels under it; earlier versions use DST_IN
        // instead, while clearPaint uses CLEAR on every level.
        if (Build.VERSION.SDK_INT >= 28) {
            holePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        } else {
            holePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        }
        clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        clearPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    public interface MaskListener {
    }

    /**
     * Checks the direct children first; only when first is true and the root's single child is a
     * ViewGroup does it search that child's children, so at most two levels are seen. A
     * SurfaceView inside a lone FrameLayout is found, but one nested a level deeper is not.
     */
    public static boolean hasSurfaceView(@NonNull ViewGroup root, boolean first) {
        int N = root.getChildCount();
        for (int i = 0; i < N; ++i) {
            if (root.getChildAt(i) instanceof SurfaceView) {
                return true;
            }
        }
        // A single child container is searched one level deeper
        if (N == 1 && first) {
            View child = root.getChildAt(0);
            if (child instanceof ViewGroup) {
                return hasSurfaceView((ViewGroup) child, false);
            }
        }
        return false;
    }
}
