package com.lanredor.kaka.util;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * View helpers.
 */
public class ViewUtil {

    /**
     * Whether the platform has over-scroll modes (API 9 and later), so a view may turn over-scroll
     * off.
     */
    public static final boolean overScrollAllowed = Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD;

    /**
     * Where a view sits on screen and its size, in pixels.
     */
    public static class Pos {
        public int x;
        public int y;
        public int width;
        public int height;
    }

    /**
     * Puts drawable at the left of tv's text, at its own size, keeping the other compound drawables.
     */
    public static void addCompoundDrawableLeft(TextView tv, Drawable drawable) {
        // The array holds left, top, right and bottom; only the one side is replaced.
        Drawable[] drawables = tv.getCompoundDrawables();
        // setCompoundDrawables uses the bounds as they are, so without them the drawable would
        // have zero size.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        tv.setCompoundDrawables(drawable, drawables[1], drawables[2], drawables[3]);
    }

    /**
     * Puts drawable at the right of tv's text, at its own size, keeping the other compound drawables.
     */
    public static void addCompoundDrawableRight(TextView tv, Drawable drawable) {
        Drawable[] drawables = tv.getCompoundDrawables();
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        tv.setCompoundDrawables(drawables[0], drawables[1], drawable, drawables[3]);
    }

    /**
     * Sets view's left margin to px pixels; its layout params must be margin layout params.
     */
    public static void setMarginLeft(View view, int px) {
        // The cast throws ClassCastException when the parent's params have no margins.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.leftMargin = px;
        // Setting the params again requests a layout with the new margin.
        view.setLayoutParams(params);
    }

    public static int screenWidth() {
        // The width comes from KakaUtils, in pixels.
        return app.util.KakaUtils.getScreenWidth();
    }
}
