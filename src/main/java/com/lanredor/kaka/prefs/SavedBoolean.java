/*
 * Boolean preference: reads with getBoolean, falling back to the default when the key is absent,
 * and writes with putBoolean; caching and change notification come from SavedValue.
 */
package com.lanredor.kaka.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class SavedBoolean extends SavedValue<Boolean> {

    @Override
    public Boolean retrieveValue() {
        return pref().getBoolean(id, defaultValue);
    }

    @Override
    public SharedPreferences.Editor saveValue(Boolean value) {
        return pref().edit().putBoolean(id, value);
    }

    /**
     * This and the two-argument constructor both write asynchronously to the "preferences" file.
     */
    public SavedBoolean(Context defaultContext, String id, Boolean defaultValue) {
        super(defaultContext, id, defaultValue, true, "preferences");
    }

    public SavedBoolean(String id, Boolean defaultValue, boolean async, String prefName) {
        super(id, defaultValue, async, prefName);
    }

    public SavedBoolean(String id, Boolean defaultValue, boolean async) {
        super(id, defaultValue, async, "preferences");
    }

    public SavedBoolean(String id, Boolean defaultValue) {
        super(id, defaultValue);
    }
}
