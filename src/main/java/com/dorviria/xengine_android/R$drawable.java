/*
 * Holds three int constants for the input cursor, edit-text and submit-button drawables.
 */
package com.dorviria.xengine_android;

public final class R$drawable {
  public static final int xengine_input_cursor = 2131231318;

  public static final int xengine_input_edittext = 2131231319;

  public static final int xengine_input_submit_button = 2131231320;
}
