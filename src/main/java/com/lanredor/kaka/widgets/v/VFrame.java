/*
 * A plain subclass of FrameLayout. Its three constructors pass straight to the superclass, and the
 * two-argument one serves inflation from XML.
 */
package com.lanredor.kaka.widgets.v;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** FrameLayout sub. */
public class VFrame extends FrameLayout {
    public VFrame(Context context) {
        super(context);
    }

    public VFrame(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VFrame(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
