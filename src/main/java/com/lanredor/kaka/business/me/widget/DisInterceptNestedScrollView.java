package com.lanredor.kaka.business.me.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

/**
 * Nested scroll view of the profile page that leaves touches to its children instead of taking
 * them over, so the header behaviors see the drags as nested scrolls.
 */
public class DisInterceptNestedScrollView extends NestedScrollView {

    public DisInterceptNestedScrollView(Context context) {
        super(context);
    }

    public DisInterceptNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DisInterceptNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The super call still runs so that NestedScrollView records pointer positions and starts
        // nested scrolling; returning false leaves every touch to the children.
        super.onInterceptTouchEvent(ev);
        return false;
    }
}
