/*
 * Reads the left and right drawable attributes of the VText styleable for a TextView and attaches
 * each one it finds as a compound drawable on the matching side. init obtains the styled
 * attributes, has the helper read each index, and then recycles the array.
 */
package com.lanredor.kaka.widgets.v;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.lanredor.kaka.R;
import com.lanredor.kaka.util.ViewUtil;

public class TVectorDrawable {

	private static void addDrawableLeftOrRight(Drawable tintSVG, TextView tv, TypedArray attrs, Context context, boolean left,
	                                           int index) {
		Drawable drawable = null;
		// getDrawable returns null when the attribute is not set, so that side gets no drawable.
		drawable = attrs.getDrawable(index);
		if (drawable != null) {
			if (left) {
				ViewUtil.addCompoundDrawableLeft(tv, drawable);
			} else {
				ViewUtil.addCompoundDrawableRight(tv, drawable);
			}
		}
	}

	public static void init(TextView textView, Context context, AttributeSet attrs, int defStyleAttr) {
		TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.VText, defStyleAttr, 0);
		// styleable indices of the left and right drawable attributes in VText
		addDrawableLeftOrRight(null, textView, attributes, context, true,
				8);
		addDrawableLeftOrRight(null, textView, attributes, context, false,
				9);
		attributes.recycle();
	}
}
