package com.lanredor.kaka.widgets.v;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** ImageView sub for icons. Style 0 draws the icon in its own colours, style 1 draws it in white. */
public class VIcon extends AppCompatImageView {
    public VIcon(Context context) {
        super(context);
    }

    public VIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VIcon(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only 1 tints; any other value, not just 0, clears the filter. SRC_IN keeps the icon's shape
     * and alpha and paints it white.
     */
    public void setIconStyle(int style) {
        if (style == 1) {
            setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        } else {
            clearColorFilter();
        }
    }
}
