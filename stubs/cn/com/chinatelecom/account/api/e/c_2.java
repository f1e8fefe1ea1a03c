// Stand-in for China Telecom's one-click login SDK (obfuscated cn.com.chinatelecom.account.api.e.c), a
// vendor jar not on a registry: its preferences (the cached log and settings).
package cn.com.chinatelecom.account.api.e;

import android.content.Context;
import android.content.SharedPreferences;

public final class c_2 {
    private static final String KEY_LOG_CACHE = "key_c_l_c";

    private c_2() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("ct_account_api_sdk", Context.MODE_PRIVATE);
    }

    public static String a(Context context) {
        return prefs(context).getString(KEY_LOG_CACHE, "");
    }

    public static void a(Context context, String logCache) {
        prefs(context).edit().putString(KEY_LOG_CACHE, logCache).apply();
    }

    public static int b(Context context, String key, int defValue) {
        return prefs(context).getInt(key, defValue);
    }

    public static void a(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }
}
