/*
 * A SwipeRefreshLayout that stops intercepting touches once a gesture turns mostly horizontal, so
 * children that scroll sideways keep receiving it. The ACTION_DOWN point is the origin for the
 * slop test on every later move, and a gesture judged horizontal stays that way until ACTION_UP or
 * ACTION_CANCEL.
 */
package com.lanredor.kaka.widgets.from_genz.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class CustomAndroidXSwipeRefreshLayout extends SwipeRefreshLayout {

  public float initialDownY;
  public float initialDownX;
  public boolean isHorizontalDrag;
  public final int touchSlop;

  public CustomAndroidXSwipeRefreshLayout(Context context) {
    this(context, null);
  }

  public CustomAndroidXSwipeRefreshLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    // getAction is not masked, so secondary-pointer events carry index bits, match no case, and go
    // straight to the superclass.
    int action = ev.getAction();
    switch (action) {
    case MotionEvent.ACTION_DOWN:
      initialDownY = ev.getY();
      initialDownX = ev.getX();
      isHorizontalDrag = false;
      break;
    case MotionEvent.ACTION_MOVE:
      // Once the gesture is horizontal, later moves are refused without measuring again.
      if (isHorizontalDrag) {
        return false;
      }
      float dy = ev.getY();
      // Distance moved in x-axis and y-axis
      float dx = Math.abs(ev.getX() - initialDownX);
      dy = Math.abs(dy - initialDownY);
      // With a touchSlop of 24, a move of dx 30 and dy 10 counts as horizontal. A move of dx 30
      // and dy 40 falls through to the superclass.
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
    return super.onInterceptTouchEvent(ev);
  }
}
