/*
 * Boolean preference that reads its key through getPrefs, with the default returned for an absent
 * key.
 */
package app.storage;

import android.content.SharedPreferences;

public class BooleanPreference extends DirectPreference<Boolean> {

    public BooleanPreference(String key, Boolean defaultValue) {
        super(key, defaultValue);
    }

    @Override
    public Boolean readValue() {
        return this.getPrefs().getBoolean(this.key, defaultValue);
    }

    @Override
    public SharedPreferences.Editor writeValue(Boolean value) {
        // The cast unboxes, so set(null) throws NullPointerException here.
        return this.getPrefs().edit().putBoolean(this.key, (boolean) value);
    }
}
