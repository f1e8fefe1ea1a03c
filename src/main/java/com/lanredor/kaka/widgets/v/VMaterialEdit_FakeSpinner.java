package com.lanredor.kaka.widgets.v;

import android.content.Context;
import android.text.Editable;
import android.text.method.MovementMethod;
import android.util.AttributeSet;
import android.widget.TextView;

import app.util3.DensityUtils;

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
	 * Inner paddings top and bottom are set to 0, left and right to 8dp. Runs after
	 * VMaterialEdit setup in every constructor.
	 */
	public final void initPadding() {
		int left = DensityUtils.dpToPx(8);
		int bottom = DensityUtils.dpToPx(8);
		// (The release build had MaterialEditText.setPaddings inlined here: inner paddings top 0,
		// bottom 0, left and right 8dp, then correctPaddings.)
		setPaddings(left, 0, bottom, 0);
	}
}
