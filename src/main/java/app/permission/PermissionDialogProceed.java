/*
 * Builds and shows the "authorization reminder" dialog after permissions are denied, as the
 * closure that SingleClickAspect proceeds into. It maps each denied permission to a localized
 * group name and drops unknown permissions and repeated names. The names are joined into one
 * message, and the confirm button hands the list to SettingsClickListener to open a settings page.
 * The dialog appears only while a current, non-finishing activity exists.
 */
package app.permission;

import android.app.Activity;
import android.os.Build;

import app.util.KakaUtils;

import com.lanredor.kaka.App;
import com.lanredor.kaka.R;
import com.lanredor.kaka.view.Alerts;

import app.util3.AppHolder;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Closure whose state array is filled by PermissionsAspect.g as {aspect, permission list, join
 * point}. The index order below must match that array.
 */
public class PermissionDialogProceed extends AroundClosure {
    public PermissionDialogProceed(final Object[] state) {
        super(state);
    }

    @Override
    public Object run(final Object[] array) {
        final Object[] state = this.state;
        final PermissionsAspect permissionsAspect = (PermissionsAspect)state[0];
        final List<String> list = (List<String>)state[1];
        final JoinPoint joinPoint = (JoinPoint)state[2];
        // The dialog needs a live activity, taken from the app-wide lifecycle tracker. If it is
        // null or finishing, run shows nothing.
        final Activity currentActivity = App.instance.activityLifecycleCallbacks.currentActivity;
        if (currentActivity != null && !currentActivity.isFinishing()) {
            final Alerts.Builder builder = new Alerts.Builder(currentActivity);
            // Not cancelable, so the user must press cancel or confirm to dismiss it.
            builder.cancelable = false;
            builder.title = "授权提醒";
            final ArrayList<String> list2 = new ArrayList<String>();
            for (final String s : list) {
                // READ_EXTERNAL_STORAGE is skipped when WRITE_EXTERNAL_STORAGE is also denied,
                // since both map to the same storage name.
                if (!list.contains("android.permission.WRITE_EXTERNAL_STORAGE") || !s.equals("android.permission.READ_EXTERNAL_STORAGE")) {
                    String str = null;
                    switch (s) {
                        case "android.permission.WRITE_EXTERNAL_STORAGE":
                        case "android.permission.READ_EXTERNAL_STORAGE":
                        case "android.permission.MANAGE_EXTERNAL_STORAGE":
                            str = KakaUtils.getStringById(R.string.permission_name_storage);
                            break;
                        case "android.permission.CAMERA":
                            str = KakaUtils.getStringById(R.string.permission_name_camera);
                            break;
                        case "android.permission.RECORD_AUDIO":
                            str = KakaUtils.getStringById(R.string.permission_name_record_audio);
                            break;
                        case "android.permission.ACCESS_FINE_LOCATION":
                        case "android.permission.ACCESS_COARSE_LOCATION":
                        case "android.permission.ACCESS_BACKGROUND_LOCATION":
                            // Any background location entry also takes the foreground description
                            // when fine or coarse location is present. Only a list holding
                            // background location alone gets the plain location name.
                            if (list.contains("android.permission.ACCESS_FINE_LOCATION") || list.contains("android.permission.ACCESS_COARSE_LOCATION")) {
                                str = KakaUtils.getStringById(R.string.permission_desc_location_foreground);
                                break;
                            }
                            str = KakaUtils.getStringById(R.string.permission_name_location);
                            break;
                        case "android.permission.READ_PHONE_STATE":
                        case "android.permission.CALL_PHONE":
                        case "com.android.voicemail.permission.ADD_VOICEMAIL":
                        case "android.permission.USE_SIP":
                        case "android.permission.READ_PHONE_NUMBERS":
                        case "android.permission.ANSWER_PHONE_CALLS":
                            str = KakaUtils.getStringById(R.string.permission_name_phone);
                            break;
                        case "android.permission.GET_ACCOUNTS":
                        case "android.permission.READ_CONTACTS":
                        case "android.permission.WRITE_CONTACTS":
                            str = KakaUtils.getStringById(R.string.permission_name_contacts);
                            break;
                        case "android.permission.READ_CALENDAR":
                        case "android.permission.WRITE_CALENDAR":
                            str = KakaUtils.getStringById(R.string.permission_name_calendar);
                            break;
                        case "android.permission.READ_CALL_LOG":
                        case "android.permission.WRITE_CALL_LOG":
                        case "android.permission.PROCESS_OUTGOING_CALLS":
                            int n;
                            // From API 29 the call-log permissions get their own description;
                            // below that they are shown as the phone group.
                            if (Build.VERSION.SDK_INT >= 29) {
                                n = R.string.permission_desc_call_log;
                            }
                            else {
                                n = R.string.permission_name_phone;
                            }
                            str = KakaUtils.getStringById(n);
                            break;
                        case "android.permission.BODY_SENSORS":
                            str = KakaUtils.getStringById(R.string.permission_name_sensors);
                            break;
                        case "android.permission.SEND_SMS":
                        case "android.permission.RECEIVE_SMS":
                        case "android.permission.READ_SMS":
                        case "android.permission.RECEIVE_WAP_PUSH":
                        case "android.permission.RECEIVE_MMS":
                            str = KakaUtils.getStringById(R.string.permission_name_sms);
                            break;
                        case "android.permission.REQUEST_INSTALL_PACKAGES":
                            str = KakaUtils.getStringById(R.string.permission_name_install_package);
                            break;
                        case "android.permission.NOTIFICATION_SERVICE":
                            str = KakaUtils.getStringById(R.string.permission_name_notification);
                            break;
                        case "android.permission.SYSTEM_ALERT_WINDOW":
                            str = KakaUtils.getStringById(R.string.permission_name_window);
                            break;
                        case "android.permission.WRITE_SETTINGS":
                            str = KakaUtils.getStringById(R.string.permission_name_write_settings);
                            break;
                        // Permissions not listed here add no name at all; continue moves straight
                        // to the next entry.
                        default:
                            continue;
                    }
                    // Duplicates are dropped because several permissions share one name. For
                    // example, CAMERA, WRITE_EXTERNAL_STORAGE and READ_EXTERNAL_STORAGE give just
                    // the camera and storage names.
                    if (!list2.contains(str)) {
                        list2.add(str);
                    }
                }
            }
            String message;
            if (!list2.isEmpty()) {
                final StringBuilder sb = new StringBuilder();
                for (final String str2 : list2) {
                    if (sb.length() == 0) {
                        sb.append(str2);
                    }
                    else {
                        // Names are separated by the Chinese enumeration comma, so the example
                        // above becomes "camera、storage", and a trailing space is added before
                        // formatting.
                        sb.append("、");
                        sb.append(str2);
                    }
                }
                message = AppHolder.getApplication().getString(R.string.permission_format, new Object[] { sb.append(" ").toString() });
            }
            else {
                // If no denied permission matched a known group, a generic message is used instead
                // of an empty list.
                message = KakaUtils.getStringById(R.string.permission_all_format);
            }
            builder.message = message;
            builder.negativeText = "取消";
            builder.positiveText = "确定";
            // Confirm passes the full original list, not just the named groups, so the settings
            // page choice sees every denied permission.
            builder.positiveListener = new SettingsClickListener(permissionsAspect, currentActivity, list);
            builder.build().show();
        }
        // Always returns null; the call it wraps has no result.
        return null;
    }
}
