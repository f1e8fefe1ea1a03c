/*
 * A FrameLayout that, on each size change, works out how much of its own area a display cutout
 * covers and stores the result in four public fields: the left and top offsets past the cutout and
 * the width and height left for content. getNotchParams computes these fields and onSizeChanged
 * calls it, then redraws. Touch delivery to children is gated by touchModeEnabled, which
 * setTouchEnable also mirrors into the view's enabled and focusable state.
 */
package com.dorviria.xeview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.DisplayCutout;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.List;

public final class XERenderView extends FrameLayout {
    public float notchInsetLeft;
    public float notchInsetTop;
    public float contentWidth;
    public float contentHeight;
    public boolean touchModeEnabled = true;
    public XERenderView(Context context) {
        this(context, null);
    }

    public XERenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusableInTouchMode(true);
    }

    /**
     * Starts from no inset and the full view size, so every early return leaves those defaults.
     * Example: a 1080x2400 screen with safe insets left 80 and bottom 100, and the view at (0,0)
     * sized 1080x2400: notchInsetLeft = 80 - 0 = 80, right 1080 <= 1080 - 0 so contentWidth = 1080
     * - 80 = 1000; bottom 2400 > 2400 - 100, so contentHeight = 2400 - 100 - 0 = 2300.
     */
    private void getNotchParams() {
        this.notchInsetTop = 0.0f;
        this.notchInsetLeft = 0.0f;
        this.contentWidth = (float)getWidth();
        this.contentHeight = (float)getHeight();
        // DisplayCutout only exists from API level 28.
        if (Build.VERSION.SDK_INT < 28) {
            return;
        }

        DisplayCutout dc = getRootWindowInsets().getDisplayCutout();
        if (dc == null) {
            return;
        }

        List<Rect> rects = dc.getBoundingRects();
        if ((rects != null) && (rects.size() != 0)) {
            int screenHeight = 0;
            int screenWidth = 0;
            // Real screen size is only read through an Activity context; otherwise both sizes stay
            // 0 and the check below keeps the full-size defaults.
            if (getContext() instanceof Activity) {
                Activity activity = (Activity)getContext();
                DisplayMetrics displayMetrics = new DisplayMetrics();
                activity.getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);
                screenWidth = displayMetrics.widthPixels;
                screenHeight = displayMetrics.heightPixels;
            }

            if ((screenWidth != 0) && (screenHeight != 0)) {
                int[] location = new int[2];
                getLocationOnScreen(location);
                int left = location[0];
                int top = location[1];
                int right = left + getWidth();
                int bottom = top + getHeight();
                // Only the part of the safe-inset band that overlaps the view counts; a view that
                // already starts past the band gets 0.
                this.notchInsetLeft = ((dc.getSafeInsetLeft() > left) ? (float)dc.getSafeInsetLeft() - (float)left : 0.0f);
                this.notchInsetTop = ((dc.getSafeInsetTop() > top) ? (float)dc.getSafeInsetTop() - (float)top : 0.0f);
                // When the view's right edge runs into the right safe inset, the overshoot is also
                // removed from the width.
                if (right <= screenWidth - dc.getSafeInsetRight()) {
                    this.contentWidth = (float)getWidth() - this.notchInsetLeft;
                } else {
                    this.contentWidth = (float)getWidth() - (right - (screenWidth - dc.getSafeInsetRight())) - this.notchInsetLeft;
                }

                if (bottom <= screenHeight - dc.getSafeInsetBottom()) {
                    this.contentHeight = (float)getHeight() - this.notchInsetTop;
                } else {
                    this.contentHeight = (float)getHeight() - (bottom - (screenHeight - dc.getSafeInsetBottom())) - this.notchInsetTop;
                }
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // When disabled, children get no events and false tells the parent this view did not
        // handle the gesture.
        return !this.touchModeEnabled ? false : super.dispatchTouchEvent(ev);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Any exception from the cutout query is swallowed, so the fields keep whatever values
        // were set before the failure and layout still completes.
        try {
            this.getNotchParams();
        } catch (Throwable ignored) {
            ;
        }

        if ((0.0F != this.contentWidth) && (0.0F != this.contentHeight) && (this.notchInsetLeft == 0.0F) && (this.notchInsetTop == 0.0F) && (this.contentWidth == (float)this.getWidth())) {
            this.getHeight();
        }

        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!this.touchModeEnabled) {}

        // Returns false in both states, so this view never claims a gesture for itself.
        return false;
    }

    /**
     * Keeps enabled, touch gating and focusability in step with one flag.
     */
    public void setTouchEnable(boolean enable) {
        setEnabled(enable);
        setTouchModeEnable(enable);
        setFocusableInTouchMode(enable);
    }

    public void setTouchModeEnable(boolean enable) {
        this.touchModeEnabled = enable;
    }
}
