/*
 * Holds six int view identifiers, three for the education prompt. The background, button and
 * editText fields have the same values as the same-named fields in the xengine_android package.
 */
package com.dorviria.xengine_ar;

public final class R$id {
  public static final int __arcore_cancelButton = 2131296288;

  public static final int __arcore_continueButton = 2131296289;

  public static final int __arcore_messageText = 2131296290;

  public static final int background = 2131296397;

  public static final int button = 2131296467;

  public static final int editText = 2131296673;
}
