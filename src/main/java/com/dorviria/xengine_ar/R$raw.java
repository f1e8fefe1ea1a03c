/*
 * Holds a single int constant for one raw resource entry.
 */
package com.dorviria.xengine_ar;

public final class R$raw {
  public static final int keep_arcore = 2131689960;
}
