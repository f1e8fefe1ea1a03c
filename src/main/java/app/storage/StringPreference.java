/*
 * String preference that reads its key through getPrefs, returning the default when absent, and
 * writes it with putString.
 */
package app.storage;

import android.content.SharedPreferences;

public class StringPreference extends DirectPreference<String> {

    public StringPreference(String key, String defaultValue) {
        super(key, defaultValue);
    }

    @Override
    public String readValue() {
        return this.getPrefs().getString(this.key, defaultValue);
    }

    @Override
    public SharedPreferences.Editor writeValue(String value) {
        return this.getPrefs().edit().putString(this.key, value);
    }
}
