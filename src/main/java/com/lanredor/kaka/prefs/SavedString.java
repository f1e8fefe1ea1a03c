/*
 * String preference read with getString, falling back to the default when the key is missing, and
 * written with putString; caching and change notification come from SavedValue.
 */
package com.lanredor.kaka.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class SavedString extends SavedValue<String> {

    @Override
    public String retrieveValue() {
        return pref().getString(id, defaultValue);
    }

    @Override
    public SharedPreferences.Editor saveValue(String value) {
        return pref().edit().putString(id, value);
    }

    public SavedString(Context defaultContext, String id, String defaultValue, boolean async, String prefName) {
        super(defaultContext, id, defaultValue, async, prefName);
    }

    /**
     * Unless async and prefName are given, constructors write asynchronously to the "preferences"
     * file.
     */
    public SavedString(Context defaultContext, String id, String defaultValue) {
        super(defaultContext, id, defaultValue, true, "preferences");
    }

    public SavedString(String id, String defaultValue, boolean async, String prefName) {
        super(id, defaultValue, async, prefName);
    }

    public SavedString(String id, String defaultValue, boolean async) {
        super(id, defaultValue, async, "preferences");
    }

    public SavedString(String id, String defaultValue) {
        super(id, defaultValue);
    }
}
