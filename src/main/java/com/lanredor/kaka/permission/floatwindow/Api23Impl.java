/*
 * Float-window permission strategy that checks with Settings.canDrawOverlays and delegates the
 * request to FloatWindowPermission's common routine; it always reports itself as supported.
 */
package com.lanredor.kaka.permission.floatwindow;

import android.content.Context;
import android.provider.Settings;

public class Api23Impl implements IPermission {
    @Override
    public boolean apply(Context context) {
        return FloatWindowPermission.commonROMPermissionApply(context);
    }

    @Override
    public boolean isSupported() {
        return true;
    }

    @Override
    public boolean check(Context context) {
        return Settings.canDrawOverlays(context);
    }
}
