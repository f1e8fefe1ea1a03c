/*
 * A plain subclass of AppCompatButton. All three constructors pass straight to the superclass, and
 * the two-argument one serves inflation from XML.
 */
package com.lanredor.kaka.widgets.v;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/** Button sub. */
public class VButton extends AppCompatButton {
    public VButton(Context context) {
        super(context);
    }

    public VButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
