/*
 * Wraps a single scrollable child inside a ViewPager2, so that the child keeps drags it can handle
 * along the pager's axis while the pager gets other drags. It never intercepts touches itself.
 * onInterceptTouchEvent only sets the parent chain's disallow-intercept flag, based on the nearest
 * ancestor ViewPager2, the drag since ACTION_DOWN and canScroll on the first child. Without an
 * ancestor pager, or when the child cannot scroll either way along that axis, events pass through
 * untouched.
 */
package com.lanredor.kaka.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.viewpager2.widget.ViewPager2;

public final class NestedScrollableHost extends FrameLayout {

    public int touchSlop;
    public float initialX;
    public float initialY;

    private final View getChild() {
        return this.getChildCount() > 0 ? this.getChildAt(0) : null;
    }

    private final ViewPager2 getParentViewPager() {
        ViewParent parent = this.getParent();
        View view = parent instanceof View ? (View) parent : null;

        while (view != null && !(view instanceof ViewPager2)) {
            ViewParent nextParent = view.getParent();
            view = nextParent instanceof View ? (View) nextParent : null;
        }

        return view instanceof ViewPager2 ? (ViewPager2) view : null;
    }

    public final boolean canScroll(int orientation, float delta) {
        // A positive delta (finger moving right or down) maps to direction -1, which asks whether
        // the child can still scroll back toward its start; orientation 0 is horizontal and 1 is
        // vertical, as in ViewPager2.
        int direction = -((int) Math.signum(delta));
        switch (orientation) {
            case 0:
                View horizontalChild = this.getChild();
                return horizontalChild != null ? horizontalChild.canScrollHorizontally(direction) : false;
            case 1:
                View verticalChild = this.getChild();
                return verticalChild != null ? verticalChild.canScrollVertically(direction) : false;
            default:
                throw new IllegalArgumentException();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        ViewPager2 parentViewPager = this.getParentViewPager();
        Integer parentOrientation = parentViewPager != null ? parentViewPager.getOrientation() : null;
        if (parentOrientation != null) {
            int orientation = parentOrientation;
            if (this.canScroll(orientation, -1.0F) || this.canScroll(orientation, 1.0F)) {
                // Action 0 is ACTION_DOWN: the start point is saved and the pager is blocked until
                // the drag direction is known; action 2 is ACTION_MOVE.
                if (e.getAction() == 0) {
                    this.initialX = e.getX();
                    this.initialY = e.getY();
                    this.getParent().requestDisallowInterceptTouchEvent(true);
                } else if (e.getAction() == 2) {
                    float dx = e.getX() - this.initialX;
                    float dy = e.getY() - this.initialY;
                    boolean isVpHorizontal = orientation == 0;
                    // Movement along the pager's axis counts half. Example: with a horizontal
                    // pager, a touch slop of 8, dx 20 and dy 6 give 10 and 6. The value 10 passes
                    // the slop and is larger, so the drag counts as horizontal, and the child
                    // keeps it if canScroll(0, 20) is true.
                    float scaledDx = Math.abs(dx) * (isVpHorizontal ? 0.5F : 1.0F);
                    float scaledDy = Math.abs(dy) * (isVpHorizontal ? 1.0F : 0.5F);

                    float touchSlopScaler;
                    if (scaledDx > (float) this.touchSlop || scaledDy > (float) this.touchSlop) {
                        touchSlopScaler = scaledDy > scaledDx ? 1.0F : 0.0F;
                        // A drag across the pager's axis is released to the parents.
                        if (isVpHorizontal == (touchSlopScaler == 1.0F)) {
                            this.getParent().requestDisallowInterceptTouchEvent(false);
                        } else {
                            float scaledDelta = isVpHorizontal ? dx : dy;
                            if (this.canScroll(orientation, scaledDelta)) {
                                this.getParent().requestDisallowInterceptTouchEvent(true);
                            } else {
                                this.getParent().requestDisallowInterceptTouchEvent(false);
                            }
                        }
                    }
                }
            }
        }

        return super.onInterceptTouchEvent(e);
    }

    public NestedScrollableHost(Context context) {
        super(context);
        this.touchSlop = ViewConfiguration.get(this.getContext()).getScaledTouchSlop();
    }

    public NestedScrollableHost(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.touchSlop = ViewConfiguration.get(this.getContext()).getScaledTouchSlop();
    }

}
