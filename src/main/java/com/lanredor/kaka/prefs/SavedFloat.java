/*
 * Float preference written as a string via toString and read back with parseFloat, using the
 * default's string when the key is missing.
 */
package com.lanredor.kaka.prefs;

import android.content.SharedPreferences;

public class SavedFloat extends SavedValue<Float> {

    @Override
    public Float retrieveValue() {
        // For example, 1.5f is stored as "1.5" and parsed back to 1.5f.
        return Float.parseFloat(pref().getString(id, defaultValue.toString()));
    }

    @Override
    public SharedPreferences.Editor saveValue(Float value) {
        return pref().edit().putString(id, value.toString());
    }

    public SavedFloat(String id, float defaultValue, boolean async, String prefName) {
        super(id, defaultValue, async, prefName);
    }

    public SavedFloat(String id, float defaultValue, boolean async) {
        super(id, defaultValue, async, "preferences");
    }

    public SavedFloat(String id, float defaultValue) {
        super(id, defaultValue);
    }
}
