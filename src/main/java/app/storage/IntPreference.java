/*
 * Integer preference that reads and writes its key through getPrefs; the constructor boxes the int
 * default.
 */
package app.storage;

import android.content.SharedPreferences;

public class IntPreference extends DirectPreference<Integer> {

    public IntPreference(String key, int defaultValue) {
        super(key, defaultValue);
    }

    @Override
    public Integer readValue() {
        return this.getPrefs().getInt(this.key, defaultValue);
    }

    @Override
    public SharedPreferences.Editor writeValue(Integer value) {
        // putInt unboxes, so set(null) throws NullPointerException.
        return this.getPrefs().edit().putInt(this.key, value);
    }
}
