/*
 * Maps a permission name, or a permission group name, to the user-facing label of its category.
 * Several permissions and their group share one string resource. Any name not listed comes back
 * unchanged, so callers always get something they can display.
 */
package app.ui.permission;

import com.lanredor.kaka.R;

import app.util.KakaUtils;

/**
 * The name shown to the user for a permission or its group (the settings dialog lists groups).
 */
public class PermissionLabels {

    /**
     * For example, ACCESS_COARSE_LOCATION and the LOCATION group both resolve to
     * permission_name_location through the same case block.
     */
    public static String getLabel(String permission) {
        // A switch on a String throws NullPointerException when permission is null.
        switch (permission) {
            case "android.permission.WRITE_EXTERNAL_STORAGE":
            case "android.permission.READ_EXTERNAL_STORAGE":
            case "android.permission.MANAGE_EXTERNAL_STORAGE":
            case "android.permission-group.STORAGE":
                return KakaUtils.getStringById(R.string.permission_name_storage);
            case "android.permission.CAMERA":
            case "android.permission-group.CAMERA":
                return KakaUtils.getStringById(R.string.permission_name_camera);
            case "android.permission.RECORD_AUDIO":
            case "android.permission-group.MICROPHONE":
                return KakaUtils.getStringById(R.string.permission_name_record_audio);
            case "android.permission.ACCESS_FINE_LOCATION":
            case "android.permission.ACCESS_COARSE_LOCATION":
            case "android.permission.ACCESS_BACKGROUND_LOCATION":
            case "android.permission-group.LOCATION":
                return KakaUtils.getStringById(R.string.permission_name_location);
            case "android.permission.READ_PHONE_STATE":
            case "android.permission.CALL_PHONE":
            case "android.permission.READ_PHONE_NUMBERS":
            case "android.permission-group.PHONE":
                return KakaUtils.getStringById(R.string.permission_name_phone);
            case "android.permission.GET_ACCOUNTS":
            case "android.permission.READ_CONTACTS":
            case "android.permission.WRITE_CONTACTS":
            case "android.permission-group.CONTACTS":
                return KakaUtils.getStringById(R.string.permission_name_contacts);
            case "android.permission.READ_CALENDAR":
            case "android.permission.WRITE_CALENDAR":
            case "android.permission-group.CALENDAR":
                return KakaUtils.getStringById(R.string.permission_name_calendar);
            default:
                // Unlisted names are returned as given, so a caller may display the raw permission
                // string.
                return permission;
        }
    }
}
