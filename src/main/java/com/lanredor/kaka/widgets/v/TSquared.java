/*
 * Picks one side length for a square view from the width and height measure specs, and can wrap
 * that length as an EXACTLY spec.
 */
package com.lanredor.kaka.widgets.v;

import android.view.View;

public class TSquared {

    public static int getSize(int w, int h) {
        int spec_mode = View.MeasureSpec.getMode(w);
        int spec_size = View.MeasureSpec.getSize(w);
        int spec_mode_h = View.MeasureSpec.getMode(h);
        int spec_size_h = View.MeasureSpec.getSize(h);
        int width = spec_size;
        // Exact width 300 with height 200 gives 200, and exact 300 with height 0 gives 300.
        // At-most 300 with at-most 200 gives 200, while at-most 100 with at-most 200 keeps 100.
        if (spec_mode == View.MeasureSpec.EXACTLY && spec_size > 0 && spec_size_h > 0) width = Math.min(spec_size,
                spec_size_h);
        else if ((spec_mode == View.MeasureSpec.EXACTLY && spec_size > 0)) width = spec_size;
        else if ((spec_mode_h == View.MeasureSpec.EXACTLY && spec_size_h > 0 || spec_size >= spec_size_h)) width =
                spec_size_h;
        return width;
    }

    public static int getMeasureSpec(int w, int h) {
        return View.MeasureSpec.makeMeasureSpec(getSize(w, h), View.MeasureSpec.EXACTLY);
    }

}
