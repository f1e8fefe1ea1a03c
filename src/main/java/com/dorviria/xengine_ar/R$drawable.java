/*
 * Holds three drawable identifiers whose values equal those of the same-named xengine_android
 * constants.
 */
package com.dorviria.xengine_ar;

public final class R$drawable {
  public static final int xengine_input_cursor = 2131231318;

  public static final int xengine_input_edittext = 2131231319;

  public static final int xengine_input_submit_button = 2131231320;
}
