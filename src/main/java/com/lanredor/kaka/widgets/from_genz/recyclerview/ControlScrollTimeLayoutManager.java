/*
 * A LinearLayoutManager whose smoothScrollToPosition runs a new TimedSmoothScroller that brings
 * the target item to the centre of the list. The scroller asks this manager for the scroll
 * direction. It spends 100 / densityDpi ms per pixel, four times the 25 / densityDpi default, and
 * times any step longer than 600 px as if it were 150 px, so long jumps stay short.
 */
package com.lanredor.kaka.widgets.from_genz.recyclerview;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class ControlScrollTimeLayoutManager extends LinearLayoutManager {

  /**
   * 自定义 LinearSmoothScroller
   * 1. 速度控制
   * return 25f / metrics.densityDpi;这种是原速！
   * 2. 将目标 View 滚动到居中位置
   */
  public static class TimedSmoothScroller extends LinearSmoothScroller {

    /**
     * Must be set before scrolling starts because computeScrollVectorForPosition reads it;
     * smoothScrollToPosition sets it.
     */
    public ControlScrollTimeLayoutManager layoutManager;

    public TimedSmoothScroller(Context context) {
      super(context);
    }

    @Nullable
    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
      return layoutManager.computeScrollVectorForPosition(targetPosition);
    }

    @Override
    public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
      // At 480 dpi this is about 0.208 ms per pixel.
      return 100f / displayMetrics.densityDpi;
    }

    @Override
    public int calculateTimeForScrolling(int dx) {
      // For a 1200 px step at 480 dpi, the time is computed for 150 px, which gives ceil(150 ×
      // 0.208) = 32 ms instead of about 250 ms.
      if (dx > 600) {
        return super.calculateTimeForScrolling(150);
      }
      return super.calculateTimeForScrolling(dx);
    }

    @Override
    public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd,
        int snapPreference) {
      // Aligns the view's centre with the box's centre and ignores snapPreference. For a box of
      // 0..1000 (centre 500) and a view at 800..1000 (centre 900), this returns -400, which moves
      // the view back by 400 px.
      return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
    }
  }

  protected ControlScrollTimeLayoutManager() {
    // Passing a null context gives LinearLayoutManager's vertical, non-reversed setup. The
    // protected constructor limits creation to subclasses and this package.
    super(null);
  }

  @Override
  public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state,
      int position) {
    TimedSmoothScroller smoothScroller = new TimedSmoothScroller(recyclerView.getContext());
    smoothScroller.layoutManager = this;
    smoothScroller.setTargetPosition(position);
    startSmoothScroll(smoothScroller);
  }
}
