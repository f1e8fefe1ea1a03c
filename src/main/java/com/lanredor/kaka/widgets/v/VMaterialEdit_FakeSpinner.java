package com.lanredor.kaka.widgets.v;

import android.content.Context;
import android.text.Editable;
import android.text.method.MovementMethod;
import android.util.AttributeSet;
import android.widget.TextView;

import app.shared.core.util.DimenUtils;

public class VMaterialEdit_FakeSpinner extends VMaterialEdit {
	public VMaterialEdit_FakeSpinner(Context context) {
		super(context);
		initPadding();
	}

	public VMaterialEdit_FakeSpinner(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPadding();
	}

	public VMaterialEdit_FakeSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initPadding();
	}

	/**
	 * Not editable and no movement method, so the field shows text like a spinner and cannot be
	 * typed into.
	 */
	@Override
	public boolean getDefaultEditable() {
		return false;
	}

	@Override
	public MovementMethod getDefaultMovementMethod() {
		return null;
	}

	@Override
	public Editable getText() {
		return super.getText();
	}

	@Override
	public void setText(CharSequence text, TextView.BufferType type) {
		super.setText(text, type);
	}

	/**
	 * Inherited fields m, n, o and p are set to 0, 0, 8dp and 8dp, then f() is called. Runs after
	 * VMaterialEdit setup in every constructor.
	 */
	public final void initPadding() {
		int left = DimenUtils.dpToPx(8);
		int bottom = DimenUtils.dpToPx(8);
		m = 0;
		n = 0;
		o = left;
		p = bottom;
		f();
	}
}
