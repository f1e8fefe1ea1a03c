/*
 * Holds one layout identifier, set in a static block, so it is read at run time.
 */
package com.dorviria.xengine_android;

public final class R$layout {
  public static final int xengine_input_activity_layout;

  static {
    xengine_input_activity_layout = 2131493255;
  }
}
