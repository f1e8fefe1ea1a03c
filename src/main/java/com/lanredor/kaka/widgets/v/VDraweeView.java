/*
 * A plain subclass of Fresco's SimpleDraweeView. The three constructors pass straight through, and
 * the two-argument one serves inflation from XML layouts.
 */
package com.lanredor.kaka.widgets.v;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.view.SimpleDraweeView;

/** Fresco SimpleDraweeView sub. */
public class VDraweeView extends SimpleDraweeView {
    public VDraweeView(Context context) {
        super(context);
    }

    public VDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VDraweeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
