/*
 * Throttles location permission requests by keeping a JSON map of each permission to its last
 * request time in SharedPreferences. isFrequentPermission both checks that map and updates it. A
 * permission counts as frequent when it was recorded under two days ago; otherwise the check
 * records the current time. Calling containsFrequentPermission therefore also stamps the
 * permissions it looks at.
 */
package app.util3;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.format.DateUtils;

import com.lanredor.kaka.App;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FrequentPermissionUtils {

    /**
     * 列表中是否有两天内已申请过的位置权限
     */
    public static boolean containsFrequentPermission(List<String> permissions) {
        try {
            if (CollectionUtil.isNullOrEmpty(permissions)) {
                return false;
            }
            // Stops at the first frequent permission, so later ones in the list are neither
            // checked nor stamped.
            for (String permission : permissions) {
                if (isFrequentPermission(permission)) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 位置权限两天内申请过则返回 true，否则记录本次申请时间
     */
    public static boolean isFrequentPermission(String permission) {
        if (!locationPermissions.contains(permission)) {
            return false;
        }
        SharedPreferences sharedPreferences = App.instance
                .getSharedPreferences("sp_frequently_permissions", Context.MODE_PRIVATE);

        String str = sharedPreferences.getString("key_frequently_permissions", "");
        Type type = new TypeToken<Map<String, Long>>() {
        }.getType();
        // Gson returns null for the empty default string, hence the fallback to a new map.
        Map<String, Long> map = GsonUtils.gson.fromJson(str, type);
        if (map == null) {
            map = new HashMap<>();
        }
        if (CollectionUtil.isMapEmpty(map)) {
            map.put(permission, System.currentTimeMillis());
            sharedPreferences.edit()
                    .putString("key_frequently_permissions", GsonUtils.toJson(map))
                    .apply();
            return false;
        }
        Long old = map.get(permission);

        // For example, a stamp from 47 hours ago gives true and leaves the stamp in place, while
        // one from 49 hours ago gives false and stamps now, so the window counts from the last
        // false result.
        if (old != null && System.currentTimeMillis() - old < DateUtils.DAY_IN_MILLIS * 2) {
            return true;
        } else {
            map.put(permission, System.currentTimeMillis());
            sharedPreferences.edit()
                    .putString("key_frequently_permissions", GsonUtils.toJson(map))
                    .apply();
        }
        return false;
    }

    public static final List<String> locationPermissions = Arrays.asList(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION
    );

}
