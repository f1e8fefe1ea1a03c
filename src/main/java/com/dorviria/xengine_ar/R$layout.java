/*
 * Holds two layout identifiers, and the input activity value matches the one in xengine_android.
 */
package com.dorviria.xengine_ar;

public final class R$layout {
  public static final int __arcore_education = 2131492864;

  public static final int xengine_input_activity_layout = 2131493255;
}
