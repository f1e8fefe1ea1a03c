/*
 * A plain subclass of AppCompatImageView. The three constructors pass straight to the superclass,
 * and the two-argument one serves inflation from XML.
 */
package com.lanredor.kaka.widgets.v;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** ImageView sub. */
public class VImage extends AppCompatImageView {
    public VImage(Context context) {
        super(context);
    }

    public VImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VImage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
