/*
 * click() has an empty body, so calling it leaves the view and callback untouched.
 */
package com.lanredor.kaka.util;

import android.view.View;

public class Clicker {

    public static void click(View view, final Callback<View> callback) {
    }
}
