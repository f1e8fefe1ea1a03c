/*
 * String-set preference built on SavedObject. Sets are compared with HashSet.equals and copied by
 * clone, so callers and the cache hold separate sets.
 */
package com.lanredor.kaka.prefs;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import java.util.HashSet;

public class SavedStringSet extends SavedObject<HashSet<String>> {

    @Override
    public boolean checkEquals(@NonNull HashSet<String> cached, HashSet<String> value) {
        return cached.equals(value);
    }

    @Override
    public HashSet<String> retrieveValue() {
        // The cast assumes getStringSet returns a HashSet; any other Set implementation throws
        // ClassCastException.
        return (HashSet<String>) pref().getStringSet(id, defaultValue);
    }

    @Override
    public HashSet<String> copyed(HashSet<String> cloned, @NonNull HashSet<String> value) {
        // Ignores the reusable instance and returns a fresh shallow clone each time.
        return (HashSet<String>) value.clone();
    }

    @Override
    public SharedPreferences.Editor saveValue(HashSet<String> value) {
        return pref().edit().putStringSet(id, value);
    }

    public SavedStringSet(String id, HashSet defaultValue, boolean async) {
        super(id, defaultValue, async, "preferences");
    }

    public SavedStringSet(String id, HashSet<String> defaultValue) {
        super(id, defaultValue);
    }
}
