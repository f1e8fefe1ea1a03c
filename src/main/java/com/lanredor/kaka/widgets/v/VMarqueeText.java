package com.lanredor.kaka.widgets.v;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

/** marquee text need focused, else it can't auto scroll. */
public class VMarqueeText extends VText {
	public VMarqueeText(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Always reporting focus lets the marquee scroll without real focus.
	 */
	@Override
	public boolean isFocused() {
		return true;
	}
}
