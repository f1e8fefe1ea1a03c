/*
 * A plain subclass of LinearLayout. Its three constructors pass straight to the superclass, and
 * the two-argument one serves inflation from XML.
 */
package com.lanredor.kaka.widgets.v;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** LinearLayout sub. */
public class VLinear extends LinearLayout {
    public VLinear(Context context) {
        super(context);
    }

    public VLinear(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VLinear(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
