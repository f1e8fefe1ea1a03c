/*
 * Long preference read with getLong and written with putLong; the default is unboxed with
 * longValue, so it must not be null.
 */
package com.lanredor.kaka.prefs;

import android.content.SharedPreferences;

public class SavedLong extends SavedValue<Long> {
    @Override
    public Long retrieveValue() {
        return pref().getLong(id, defaultValue.longValue());
    }

    @Override
    public SharedPreferences.Editor saveValue(Long value) {
        return pref().edit().putLong(id, value);
    }

    /**
     * Constructors without prefName use the "preferences" file, and the two-argument one also
     * writes asynchronously.
     */
    public SavedLong(String id, Long defaultValue, boolean async) {
        super(id, defaultValue, async, "preferences");
    }

    public SavedLong(String id, Long defaultValue, boolean async, String prefName) {
        super(id, defaultValue, async, prefName);
    }

    public SavedLong(String id, Long defaultValue) {
        super(id, defaultValue);
    }
}
