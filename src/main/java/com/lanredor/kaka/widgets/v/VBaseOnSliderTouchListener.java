package com.lanredor.kaka.widgets.v;

import androidx.annotation.NonNull;

/**
 * A listener that will be notified when the user first touches or stops touching the slider
 */
public interface VBaseOnSliderTouchListener<S> {

  /**
   * Called when the user first touches the slider.
   *
   * @param slider The slider view that's being interacted with.
   */
  void onStartTrackingTouch(@NonNull S slider);

  /**
   * Called when the user stops touching the slider.
   *
   * @param slider The slider view that's being interacted with.
   */
  void onStopTrackingTouch(@NonNull S slider);
}
