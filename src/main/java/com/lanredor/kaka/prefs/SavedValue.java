/*
 * Cached preference for values compared with equals, such as boxed numbers and strings. get()
 * loads once from storage while the empty flag is set, then returns the cached value directly.
 * put() skips equal values; otherwise it builds the write with saveValue and updates the cache
 * before applying or committing. clear() removes the key and resets the flag, so the next get()
 * reloads and falls back to the default.
 */
package com.lanredor.kaka.prefs;

import android.content.Context;
import android.content.SharedPreferences;

abstract class SavedValue<T> extends SavedBase<T> {

    @Override
    public abstract T retrieveValue();

    @Override
    public abstract SharedPreferences.Editor saveValue(T value);

    @Override
    public T get() {
        if (empty) {
            cached = retrieveValue();
            empty = false;
        }
        return cached;
    }

    @Override
    public boolean clear() {
        cached = null;
        empty = true;
        final SharedPreferences.Editor editor = pref().edit().remove(id);
        boolean result = false;
        if (async) editor.apply();
        else result = editor.commit();
        if (subj != null) subj.onNext(null);
        return result;
    }

    @Override
    public T defaultValue() {
        return this.defaultValue;
    }

    @Override
    public boolean put(T value) {
        // A value equal to the cache returns true without writing or notifying.
        if (cached != null && cached.equals(value)) {
            return true;
        }
        final SharedPreferences.Editor editor = saveValue(value);
        this.cached = value;
        empty = false;
        boolean result = false;
        // On the async path result stays false, because apply returns nothing.
        if (async) editor.apply();
        else result = editor.commit();
        if (subj != null) subj.onNext(cached);
        return result;
    }

    public SavedValue(String id, T defaultValue, boolean async, String prefName) {
        super(id, defaultValue, async, prefName);
    }

    public SavedValue(Context defaultContext, String id, T defaultValue, boolean async, String prefName) {
        super(defaultContext, id, defaultValue, async, prefName);
    }

    public SavedValue(String id, T defaultValue) {
        this(id, defaultValue, true, "preferences");
    }
}
