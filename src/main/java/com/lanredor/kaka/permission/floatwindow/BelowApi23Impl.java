/*
 * Shared grant check for float-window strategies, made by calling AppOpsManager's hidden checkOp
 * through reflection; subclasses supply apply and isSupported. Any reflection or invocation
 * failure is reported and counts as not granted.
 */
package com.lanredor.kaka.permission.floatwindow;

import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.content.Context;
import android.os.Binder;
import android.os.Build;

import com.lanredor.kaka.util.CrashHelper;

import java.lang.reflect.Method;

public abstract class BelowApi23Impl implements IPermission {

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private static boolean checkOp(Context context, int op) {
        final AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        try {
            final Class<?> spClass = AppOpsManager.class;
            @SuppressWarnings("unchecked") final Method method = spClass.getDeclaredMethod("checkOp", int.class, int.class, String.class);
            // Granted only when the returned mode equals MODE_ALLOWED; the cast assumes the call
            // returns an Integer.
            return ((Integer) method.invoke(manager, op, Binder.getCallingUid(), context.getPackageName())) == AppOpsManager.MODE_ALLOWED;
        } catch (Exception e) {
            CrashHelper.reportError(e);
            return false;
        }
    }

    @Override
    public boolean check(Context context) {
        // 24 is the hidden AppOpsManager.OP_SYSTEM_ALERT_WINDOW
        return checkOp(context, 24);
    }
}
