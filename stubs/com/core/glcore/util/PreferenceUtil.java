// Stand-in for PreferenceUtil of the vendor camera/CV helper SDK "glcore" (com.core.glcore.util), which no registry
// serves: the app's default shared preferences.
package com.core.glcore.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class PreferenceUtil {
    private PreferenceUtil() {
    }

    public static SharedPreferences getDefault(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static SharedPreferences.Editor getEditor(Context context) {
        return getDefault(context).edit();
    }
}
