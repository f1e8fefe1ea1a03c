/*
 * Cached preference for mutable objects that never hands out its internal cached instance: get()
 * and put() keep a second copy made by copyed and return that one. The empty flag decides whether
 * get() must load from storage. put() and clear() update both copies, write through an editor that
 * is applied or committed depending on async, and push the new value to subj when it is set.
 */
package com.lanredor.kaka.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

public abstract class SavedObject<T> extends SavedBase<T> {

    private T cloned = null; // copy of `cached` handed out by get()

    public abstract boolean checkEquals(@NonNull T cached, T value);

    public abstract T copyed(T cloned, @NonNull T value);

    @Override
    public final T get() {
        if (empty) {
            cached = retrieveValue();
            empty = false;
            if (cached == null) {
                cloned = null;
            } else {
                cloned = copyed(cloned, cached);
            }
        }
        return cloned;
    }

    @Override
    public boolean clear() {
        cloned = cached = null;
        empty = true;
        final SharedPreferences.Editor editor = pref().edit().remove(id);
        boolean result = false;
        if (async) editor.apply();
        else result = editor.commit();
        if (subj != null) subj.onNext(null);
        return result;
    }

    @Override
    public boolean put(T value) {
        // An equal value skips storage and notification and returns true; while the cache is null
        // every put writes, including null.
        if (cached != null && checkEquals(cached, value)) {
            return true;
        }
        final SharedPreferences.Editor editor = value == null ? pref().edit().remove(id) : saveValue(value);
        if (value == null) {
            cloned = cached = null;
        } else {
            cached = copyed(cached, value);
            cloned = copyed(cloned, value);
        }
        empty = false;
        boolean result = false;
        if (async) editor.apply();
        else result = editor.commit();
        if (subj != null) subj.onNext(cloned);
        return result;
    }

    public SavedObject(String id, T defaultValue, boolean async, String prefName) {
        super(id, defaultValue, async, prefName);
    }

    public SavedObject(Context defaultContext, String id, T defaultValue, boolean async, String prefName) {
        super(defaultContext, id, defaultValue, async, prefName);
    }

    public SavedObject(String id, T defaultValue) {
        super(id, defaultValue, true, "preferences");
    }
}
