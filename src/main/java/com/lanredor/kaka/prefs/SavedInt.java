/*
 * Int preference using getInt and putInt, plus helpers that shift the value relative to what get()
 * returns.
 */
package com.lanredor.kaka.prefs;

import android.content.SharedPreferences;

public class SavedInt extends SavedValue<Integer> {

    @Override
    public Integer retrieveValue() {
        return pref().getInt(id, defaultValue);
    }


    @Override
    public SharedPreferences.Editor saveValue(Integer value) {
        return pref().edit().putInt(id, value);
    }

    public void increase(int value) {
        // With 5 stored, increase(3) reads 5 and puts 8; increase(0) writes nothing, because put
        // skips a value equal to the cache.
        put(get() + value);
    }

    public void decrease(int value) {
        put(get() - value);
    }

    public SavedInt(String id, int defaultValue, boolean async) {
        super(id, defaultValue, async, "preferences");
    }

    public SavedInt(String id, int defaultValue, boolean async, String prefName) {
        super(id, defaultValue, async, prefName);
    }

    public SavedInt(String id, int defaultValue) {
        super(id, defaultValue);
    }
}
