/*
 * A LinearLayoutManager whose smooth scrolls end with the target item centred.
 * CenterSmoothScroller behaves like a standard LinearSmoothScroller for direction and timing while
 * useDefaultScroll is true. smoothScrollToPosition turns that flag off, so this manager supplies
 * the direction and steps over 600 px are timed as 150 px. The slower 100 / densityDpi speed and
 * the centred end position apply in both modes.
 */
package com.lanredor.kaka.widgets.from_genz.recyclerview;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

@SuppressWarnings({"unused", "WeakerAccess"})
public class ScrollCenterLayoutManager extends LinearLayoutManager {

  /**
   * 自定义 LinearSmoothScroller
   * 1. 速度控制
   * return 25f / metrics.densityDpi;这种是原速！
   * 2. 将目标 View 滚动到居中位置
   */
  public static class CenterSmoothScroller extends LinearSmoothScroller {

    /**
     * layoutManager is only read when this is false, so it must be set before the flag is turned
     * off.
     */
    public boolean useDefaultScroll = true;
    public ScrollCenterLayoutManager layoutManager;

    public CenterSmoothScroller(Context context) {
      super(context);
    }

    @Nullable
    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
      if (!useDefaultScroll) {
        // In custom mode the direction comes from the attached ScrollCenterLayoutManager instead
        // of the scroller's own layout manager lookup.
        return layoutManager.computeScrollVectorForPosition(targetPosition);
      }
      return super.computeScrollVectorForPosition(targetPosition);
    }

    @Override
    public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
      return 100f / displayMetrics.densityDpi;
    }

    @Override
    public int calculateTimeForScrolling(int dx) {
      // 距离超过600时按150计算耗时
      if (dx > 600 && !useDefaultScroll) {
        return super.calculateTimeForScrolling(150);
      }
      // In default mode, or for steps of 600 px or less, time follows the real distance. For
      // example, 300 px at 480 dpi takes ceil(300 × 0.208) = 63 ms.
      return super.calculateTimeForScrolling(dx);
    }

    @Override
    public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd,
        int snapPreference) {
      // Ignores snapPreference and centres the view in the box. For a box of 0..800 (centre 400)
      // and a view at 100..300 (centre 200), this returns 200. Odd sizes round their halves toward
      // zero.
      return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
    }
  }

  protected ScrollCenterLayoutManager() {
    super(null);
  }

  @Override
  public int getExtraLayoutSpace(RecyclerView.State state) {
    // Returns the superclass value unchanged.
    return super.getExtraLayoutSpace(state);
  }

  /**
   * 平滑滚动并使目标位置居中
   */
  @Override
  public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state,
      int position) {
    CenterSmoothScroller smoothScroller = new CenterSmoothScroller(recyclerView.getContext());
    // Turns on custom direction and the 150 px timing cap for this scroll.
    smoothScroller.useDefaultScroll = false;
    smoothScroller.layoutManager = this;
    smoothScroller.setTargetPosition(position);
    startSmoothScroll(smoothScroller);
  }
}
