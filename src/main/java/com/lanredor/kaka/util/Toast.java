package com.lanredor.kaka.util;

import app.util3.ToastUtils;

/**
 * Short toasts from anywhere in the app: alert for errors and notices, message for plain info.
 */
public class Toast {
    /**
     * Both methods call the same showToast; only the intended use differs.
     */
    public static void alert(CharSequence text) {
        ToastUtils.showToast(text);
    }

    public static void message(CharSequence text) {
        ToastUtils.showToast(text);
    }
}
