/*
 * Contract for a dialog-like object that can be dismissed and asked whether it is showing.
 */
package com.lanredor.kaka.view;

public interface DialogExtraState {
    void dismiss();

    boolean isShowing();
}
