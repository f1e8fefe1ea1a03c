/*
 * Opens the system settings screen for the denied permissions when the dialog's confirm button is
 * clicked. It picks a specific page for one special permission or the Android 11 storage trio,
 * falls back to the app details page otherwise, and starts it for a result.
 */
package app.permission;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.hjq.permissions.PermissionSettingPage;
import com.hjq.permissions.PermissionUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.List;

public class SettingsClickListener implements View.OnClickListener {

    public final Activity activity;
    public final List<String> permissions;

    /**
     * The aspect argument is not stored; only the activity and list are kept.
     */
    public SettingsClickListener(final PermissionsAspect permissionsAspect, final Activity activity, final List<String> permissions) {
        this.activity = activity;
        this.permissions = permissions;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        Activity activity = this.activity;
        List<String> permissions = this.permissions;
        Intent intent;
        // Lists with no special permission, and null or empty lists, always go to the app details
        // page.
        if (permissions == null || permissions.isEmpty() || !PermissionUtils.containsSpecialPermission(permissions)) {
            intent = PermissionSettingPage.getApplicationDetailsIntent(activity);
        } else if (PermissionUtils.isAndroid11() && permissions.size() == 3) {
            if (permissions.contains("android.permission.MANAGE_EXTERNAL_STORAGE") && permissions.contains("android.permission.READ_EXTERNAL_STORAGE") && permissions.contains("android.permission.WRITE_EXTERNAL_STORAGE")) {
                intent = PermissionSettingPage.getStoragePermissionIntent(activity);
            } else {
                intent = PermissionSettingPage.getApplicationDetailsIntent(activity);
            }
        } else if (permissions.size() == 1) {
            String str2 = permissions.get(0);
            if ("android.permission.MANAGE_EXTERNAL_STORAGE".equals(str2)) {
                intent = PermissionSettingPage.getStoragePermissionIntent(activity);
            } else if ("android.permission.REQUEST_INSTALL_PACKAGES".equals(str2)) {
                intent = PermissionSettingPage.getInstallPermissionIntent(activity);
            } else if ("android.permission.SYSTEM_ALERT_WINDOW".equals(str2)) {
                intent = PermissionSettingPage.getWindowPermissionIntent(activity);
            } else if ("android.permission.NOTIFICATION_SERVICE".equals(str2)) {
                intent = PermissionSettingPage.getNotifyPermissionIntent(activity);
            } else if ("android.permission.WRITE_SETTINGS".equals(str2)) {
                intent = PermissionSettingPage.getSettingPermissionIntent(activity);
            } else {
                intent = PermissionSettingPage.getApplicationDetailsIntent(activity);
            }
        } else {
            intent = PermissionSettingPage.getApplicationDetailsIntent(activity);
        }
        // Started for a result with request code 1025, so the activity can react when the user
        // returns.
        activity.startActivityForResult(intent, 1025);
    }
}
