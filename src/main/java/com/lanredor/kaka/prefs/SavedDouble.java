/*
 * Double preference kept as its decimal string, because SharedPreferences has no double type.
 * Reading parses the stored string, or the default's string when the key is missing.
 */
package com.lanredor.kaka.prefs;

import android.content.SharedPreferences;

public class SavedDouble extends SavedValue<Double> {

    @Override
    public Double retrieveValue() {
        // A stored string that isn't a valid number makes parseDouble throw.
        return Double.parseDouble(pref().getString(id, defaultValue.toString()));
    }

    @Override
    public SharedPreferences.Editor saveValue(Double value) {
        return pref().edit().putString(id, value.toString());
    }

    public SavedDouble(String id, double defaultValue, boolean async, String prefName) {
        super(id, defaultValue, async, prefName);
    }

    public SavedDouble(String id, double defaultValue, boolean async) {
        super(id, defaultValue, async, "preferences");
    }

    public SavedDouble(String id, double defaultValue) {
        super(id, defaultValue);
    }
}
