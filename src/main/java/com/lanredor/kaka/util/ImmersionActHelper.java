/*
 * Gives an Act a black status bar and an empty title.
 */
package com.lanredor.kaka.util;

import com.lanredor.kaka.Act;
import com.lanredor.kaka.R;

public class ImmersionActHelper {
    public static void setImmersionWithActionBar(Act act) {
        act.setStatusBarColor(R.color.black);
        act.setTitle("");
    }

}
