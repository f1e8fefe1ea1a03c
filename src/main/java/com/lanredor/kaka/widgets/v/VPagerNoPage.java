/*
 * ViewPager that neither intercepts nor handles touch, so the user cannot swipe between pages and
 * touches reach the child views.
 */
package com.lanredor.kaka.widgets.v;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.lanredor.kaka.util.ViewUtil;

public class VPagerNoPage extends ViewPager {
	public VPagerNoPage(Context context) {
		super(context);
		applyOverScrollMode();
	}

	public VPagerNoPage(Context context, AttributeSet attrs) {
		super(context, attrs);
		applyOverScrollMode();
	}

	public final void applyOverScrollMode() {
		// Overscroll is set to never only when ViewUtil.overScrollAllowed is true.
		if (ViewUtil.overScrollAllowed) setOverScrollMode(OVER_SCROLL_NEVER);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Returning false leaves every touch to the child views.
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Returning false reports the touch as unhandled, so it passes back up to the parent.
		return false;
	}
}
