/*
 * Material-style edit text whose every constructor runs the same setup after the library
 * constructor. The app's text style is applied through TextStyleHelper, then a highlighting
 * floating label and the primary_blue accent are set. Changing the text appearance later refreshes
 * that style.
 */
package com.lanredor.kaka.widgets.v;

import android.content.Context;
import android.util.AttributeSet;

import com.lanredor.kaka.R;
import com.rengwuxian.materialedittext.MaterialEditText;

import app.web.style.TextStyleHelper;

public class VMaterialEdit extends MaterialEditText {
	public VMaterialEdit(Context context) {
		super(context);
		setupStyle(context, null, 0);
	}

	@Override
	public void setTextAppearance(Context context, int resid) {
		super.setTextAppearance(context, resid);
		// Refreshing after super lets the helper's style win over the new appearance.
		TextStyleHelper.refresh(this);
	}

	public VMaterialEdit(Context context, AttributeSet attrs) {
		super(context, attrs);
		setupStyle(context, attrs, 0);
	}

	public VMaterialEdit(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		setupStyle(context, attrs, defStyleAttr);
	}

	/**
	 * Final, so subclasses cannot change what the constructors run.
	 */
	public final void setupStyle(Context context, AttributeSet attrs, int defStyleAttrs) {
		TextStyleHelper.apply(this, context, attrs, defStyleAttrs);
		// default style
		setFloatingLabel(FLOATING_LABEL_HIGHLIGHT);
		setPrimaryColor(context.getResources().getColor(R.color.primary_blue));
	}
}
