/*
 * Asks for the float-window permission by opening a vendor security-center list screen. It tries
 * two activity class names in order and starts the first one that resolves. It returns false when
 * neither resolves or starting fails, and reports the error in the failure case.
 */
package com.lanredor.kaka.permission.floatwindow;

import android.content.Context;
import android.content.Intent;

import com.lanredor.kaka.util.CrashHelper;
import com.lanredor.kaka.util.SettingCompatUtil;

public class OppoImpl extends BelowApi23Impl {

    @Override
    public boolean apply(Context context) {
        try {
            final Intent intent = new Intent();
            // NEW_TASK lets the activity start from a non-Activity context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setClassName("com.coloros.safecenter", "com.coloros.safecenter.sysfloatwindow.FloatWindowListActivity");
            if (SettingCompatUtil.isIntentAvailable(context, intent)) {
                context.startActivity(intent);
                return true;
            }
            intent.setClassName("com.coloros.safecenter", "com.coloros.safecenter.permission.floatwindow.FloatWindowListActivity");
            if (SettingCompatUtil.isIntentAvailable(context, intent)) {
                context.startActivity(intent);
                return true;
            }
        } catch (Exception e) {
            CrashHelper.reportError(e);
        }
        return false;
    }

    @Override
    public boolean isSupported() {
        return true;
    }
}
