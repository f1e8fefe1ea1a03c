/*
 * Static shortcuts send boolean, int and string reads and generic puts to the store returned by
 * KeyValueStores.get(0). logError writes the key, the throwable's message (or "null" when no
 * throwable is given) and the data key to MDLog under the tag "KV". It then raises the shared
 * errorCount only while errorListener is non-null.
 */
package app.kv;

import androidx.annotation.Nullable;

import com.galravan.mdlog.MDLog;

public class KeyValueHelper {

    public static ErrorListener errorListener;
    public static int errorCount = 0;

    public static boolean getBoolean(String key, boolean defaultValue) {
        return KeyValueStores.get(0).getBoolean(key, defaultValue);
    }

    public static int getInt(String key, Integer value) {
        return KeyValueStores.get(0).getInt(key, value);
    }

    public static String getString(String key, String defaultValue) {
        return KeyValueStores.get(0).getString(key, defaultValue);
    }

    public static void logError(String key, @Nullable String dataKey, @Nullable Throwable tr) {
        MDLog.e("KV", "logEvent key=%s, errorMsg=%s, dataKey=%s", key, tr != null ? tr.getMessage() : "null", dataKey);
        // counts at most 100 errors while a listener is set
        if (errorListener != null && errorCount < 100) {
            errorCount++;
        }
    }

    public static boolean put(String key, Object value) {
        return KeyValueStores.get(0).put(key, value);
    }
}
