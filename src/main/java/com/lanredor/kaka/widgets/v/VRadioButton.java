/*
 * A radio button whose text styling is applied by TextStyleHelper in every constructor and
 * refreshed whenever a new text appearance is set.
 */
package com.lanredor.kaka.widgets.v;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import app.web.style.TextStyleHelper;

public class VRadioButton extends AppCompatRadioButton {

    public VRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TextStyleHelper.apply(this, context, attrs, defStyleAttr);
    }

    @Override
    public void setTextAppearance(Context context, int resid) {
        super.setTextAppearance(context, resid);
        // The refresh runs after super, so the helper acts on the appearance just applied.
        TextStyleHelper.refresh(this);
    }

    public VRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The helper gets 0 as the style attribute here, while super picks its own default style.
        TextStyleHelper.apply(this, context, attrs, 0);
    }

    public VRadioButton(Context context) {
        super(context);
        TextStyleHelper.apply(this, context, null, 0);
    }
}
