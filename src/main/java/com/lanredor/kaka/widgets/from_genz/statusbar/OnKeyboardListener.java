/*
 * Receives a popup flag and the keyboard height on each change.
 */
package com.lanredor.kaka.widgets.from_genz.statusbar;

/**
 * 软键盘监听器
 */
public interface OnKeyboardListener {

    void onKeyboardChange(boolean isPopup, int keyboardHeight);

}
