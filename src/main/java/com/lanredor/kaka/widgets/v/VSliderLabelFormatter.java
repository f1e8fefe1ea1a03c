package com.lanredor.kaka.widgets.v;

import androidx.annotation.NonNull;

/**
 * A formatter of labels for the Slider to show what a value/tick represents.
 */
public interface VSliderLabelFormatter {

  /** Tells the Slider to draw the label floating above the thumb. */
  int LABEL_FLOATING = 0;

  /** Tells the Slider to only draw the label if the thumb is within the bounds of the track. */
  int LABEL_WITHIN_BOUNDS = 1;

  /** Tells the Slider to always hide the label. */
  int LABEL_GONE = 2;

  /**
   * Interface method to provide the String to show in the label that floats above Slider's thumb.
   *
   * <p>A value will be provided for each tick of the Slider. Implementations of this should return
   * a String that should be shown
   *
   * @param value The value that needs to be formatted.
   * @return The String to be shown for that value.
   */
  @NonNull
  String getFormattedValue(float value);
}
