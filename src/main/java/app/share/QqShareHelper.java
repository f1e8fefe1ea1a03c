/*
 * Opens the QQ app from a click and holds a singleton instance. Launching starts QQ's splash
 * activity as a launcher in a new task, and shows a toast when that activity cannot be found.
 */
package app.share;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;

import app.util3.ToastUtils;

public final class QqShareHelper extends BaseShareHandler {
    public static void launchQq(Activity activity, View view) {
        // Reports the click to the analytics agent before anything is launched.
        VdsAgent.lambdaOnClick(view);
        try {
            Intent intent = new Intent("android.intent.action.MAIN");
            ComponentName cn = new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.SplashActivity");
            intent.addCategory("android.intent.category.LAUNCHER");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cn);
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showToast("请先安装QQ");
        }
    }

    /**
     * Singleton holder; the JVM creates INSTANCE when this class is first accessed.
     */
    public static final class QqInstanceHolder {

        public static final QqShareHelper INSTANCE = new QqShareHelper();

    }

}
