/*
 * Extends AppCompatTextView so that each constructor, once the superclass is built, runs
 * TextStyleHelper.apply and then TVectorDrawable.init with the same context, attributes and
 * default style, passing null and 0 where these are absent. setTextAppearance calls
 * TextStyleHelper.refresh after the superclass applies the new appearance, while setText only
 * delegates.
 */
package com.lanredor.kaka.widgets.v;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import app.web.style.TextStyleHelper;

/** TextView sub. */
public class VText extends AppCompatTextView {
    public VText(Context context) {
        super(context);
        TextStyleHelper.apply(this, context, null, 0);
        TVectorDrawable.init(this, context, null, 0);
    }

    /** {@inheritDoc}. */
    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        super.setText(text, type);
    }

    /** {@inheritDoc}. */
    @Override
    public void setTextAppearance(Context context, int resid) {
        super.setTextAppearance(context, resid);
        TextStyleHelper.refresh(this);
    }

    public VText(Context context, AttributeSet attrs) {
        super(context, attrs);
        TextStyleHelper.apply(this, context, attrs, 0);
        TVectorDrawable.init(this, context, attrs, 0);
    }

    public VText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TextStyleHelper.apply(this, context, attrs, defStyleAttr);
        TVectorDrawable.init(this, context, attrs, defStyleAttr);
    }
}
