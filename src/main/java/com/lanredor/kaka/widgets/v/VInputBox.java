/*
 * Every constructor forces single-line mode after the superclass has read the XML attributes, so a
 * line count set in a layout is overridden by this call.
 */
package com.lanredor.kaka.widgets.v;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/** EditText sub: a one-line text input box. */
public class VInputBox extends AppCompatEditText {
    public VInputBox(Context context) {
        super(context);
        setSingleLine(true);
    }

    public VInputBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
    }

    public VInputBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSingleLine(true);
    }
}
