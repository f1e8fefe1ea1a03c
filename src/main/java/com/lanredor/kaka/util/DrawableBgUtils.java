/*
 * Builds GradientDrawable backgrounds, oval or rectangular, from a fill color, an optional stroke
 * and corner radii. Colors come as strings parsed with Color.parseColor, as ints, or as color
 * resource ids resolved through App.instance and passed to the int overloads. Each builder catches
 * exceptions and returns an empty GradientDrawable instead.
 */
package com.lanredor.kaka.util;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import com.lanredor.kaka.App;

public class DrawableBgUtils {

    /**
     * A color string that parseColor rejects, such as "red1", is caught and yields a drawable with
     * no shape or color set.
     */
    public static GradientDrawable createOVALDrawable(String pre_color, String sub_color, int sub_width) {
        try {
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setShape(GradientDrawable.OVAL);
            gradientDrawable.setColor(Color.parseColor(pre_color));
            // The stroke color is parsed only when sub_width > 0, so an invalid sub_color is
            // ignored when the width is 0.
            if (sub_width > 0) {
                gradientDrawable.setStroke(sub_width, Color.parseColor(sub_color));
            }
            return gradientDrawable;
        } catch (Exception e) {
            return new GradientDrawable();
        }
    }

    public static GradientDrawable createRectangleDrawable(String pre_color, String sub_color, int sub_width, float radius) {
        try {
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setShape(GradientDrawable.RECTANGLE);
            gradientDrawable.setColor(Color.parseColor(pre_color));
            if (sub_width > 0) {
                gradientDrawable.setStroke(sub_width, Color.parseColor(sub_color));
            }
            gradientDrawable.setCornerRadius(radius);
            return gradientDrawable;
        } catch (Exception e) {
            return new GradientDrawable();
        }
    }

    public static GradientDrawable createRectangleDrawableById(int pre_color_id, int sub_color_id, int sub_width, float radius) {
        // getColor returns an int, so this call resolves to the int overload; an unknown id throws
        // from getColor before that overload's try is entered, so the exception reaches the
        // caller.
        return createRectangleDrawable(App.instance.getColor(pre_color_id), App.instance.getColor(sub_color_id), sub_width, radius);
    }
    public static GradientDrawable createRectangleDrawableById(int pre_color_id, int sub_color_id, int sub_width, float[] radius) {
        // Resolves to the int, float[] overload in the same way.
        return createRectangleDrawable(App.instance.getColor(pre_color_id), App.instance.getColor(sub_color_id), sub_width, radius);
    }

    /**
     * Int overloads take packed ARGB colors directly, so no parsing can fail here.
     */
    public static GradientDrawable createOVALDrawable(int pre_color, int sub_color, int sub_width) {
        try {
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setShape(GradientDrawable.OVAL);
            gradientDrawable.setColor(pre_color);
            if (sub_width > 0) {
                gradientDrawable.setStroke(sub_width, sub_color);
            }
            return gradientDrawable;
        } catch (Exception e) {
            return new GradientDrawable();
        }
    }

    public static GradientDrawable createRectangleDrawable(int pre_color, int sub_color, int sub_width, float radius) {
        try {
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setShape(GradientDrawable.RECTANGLE);
            gradientDrawable.setColor(pre_color);
            if (sub_width > 0) {
                gradientDrawable.setStroke(sub_width, sub_color);
            }
            gradientDrawable.setCornerRadius(radius);
            return gradientDrawable;
        } catch (Exception e) {
            return new GradientDrawable();
        }
    }

    public static GradientDrawable createRectangleDrawable(int pre_color, int sub_color, int sub_width, float[] radius) {
        try {
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setShape(GradientDrawable.RECTANGLE);
            gradientDrawable.setColor(pre_color);
            if (sub_width > 0) {
                gradientDrawable.setStroke(sub_width, sub_color);
            }
            // setCornerRadii takes eight values, an x/y pair per corner, starting at top-left and
            // going clockwise.
            gradientDrawable.setCornerRadii(radius);
            return gradientDrawable;
        } catch (Exception e) {
            return new GradientDrawable();
        }
    }
}
