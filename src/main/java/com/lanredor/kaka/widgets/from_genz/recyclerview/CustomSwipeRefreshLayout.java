/*
 * Puts a direction check ahead of BaseSwipeRefreshLayout's interception. The ACTION_DOWN point is
 * stored, and each ACTION_MOVE compares its distance from that point with the scaled touch slop. A
 * gesture judged horizontal keeps isHorizontalDrag set until UP or CANCEL and is never
 * intercepted. CommonRecyclerView extends this class, so its list gets the same behaviour.
 */
package com.lanredor.kaka.widgets.from_genz.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * 横向拖动时不拦截触摸事件，避免与横向滑动的子 View 冲突
 */
public class CustomSwipeRefreshLayout extends BaseSwipeRefreshLayout {

    public float initialDownY;
    public float initialDownX;
    public boolean isHorizontalDrag;
    /**
     * Density-scaled slop in pixels, read once in the constructor.
     */
    public final int touchSlop;

    public CustomSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public CustomSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration vegCg = ViewConfiguration.get(context);
        touchSlop = vegCg.getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                initialDownY = ev.getY();
                initialDownX = ev.getX();
                // Each new gesture starts with no direction decided.
                isHorizontalDrag = false;
                break;

            case MotionEvent.ACTION_MOVE:
                if (isHorizontalDrag) {
                    return false;
                }
                float dy = ev.getY();
                // Distance moved in x-axis and y-axis
                float dx = Math.abs(ev.getX() - initialDownX);
                dy = Math.abs(dy - initialDownY);
                // Both comparisons are strict, so a diagonal move with dx equal to dy counts as
                // vertical and stays with the superclass.
                if (dx > touchSlop && dx > dy) {
                    isHorizontalDrag = true;
                    return false;
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isHorizontalDrag = false;
                break;
        }
        // DOWN, vertical or short moves, UP and CANCEL all reach the superclass, which decides
        // whether to intercept.
        return super.onInterceptTouchEvent(ev);
    }
}
