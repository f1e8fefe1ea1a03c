/*
 * Contract for a float-window permission strategy: request it, say whether the device is
 * supported, and check the grant.
 */
package com.lanredor.kaka.permission.floatwindow;

import android.content.Context;

public interface IPermission {
    boolean apply(Context context);

    boolean isSupported();

    boolean check(Context context);
}
