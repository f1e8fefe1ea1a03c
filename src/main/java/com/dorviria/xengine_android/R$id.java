/*
 * Holds three view identifiers that are set in a static block, so code that uses them reads the
 * fields at run time instead of having the values inlined.
 */
package com.dorviria.xengine_android;

public final class R$id {
  public static final int background;

  public static final int button;

  public static final int editText;

  static {
    background = 2131296397;
    button = 2131296467;
    editText = 2131296673;
  }
}
