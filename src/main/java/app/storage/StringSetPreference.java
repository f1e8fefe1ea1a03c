/*
 * String-set preference built on CachedPreference. Values are compared with HashSet.equals and
 * copied with HashSet.clone, a shallow copy, so the kept sets are separate objects from the
 * caller's.
 */
package app.storage;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import java.util.HashSet;
import java.util.Set;

public class StringSetPreference extends CachedPreference<HashSet> {

    public StringSetPreference(String key, HashSet defaultValue) {
        super(key, defaultValue);
    }

    @Override
    public HashSet readValue() {
        // The cast needs the store to return a HashSet or null; any other Set type throws
        // ClassCastException.
        return (HashSet) this.getPrefs().getStringSet(this.key, (Set) this.defaultValue);
    }

    @Override
    public SharedPreferences.Editor writeValue(HashSet value) {
        return this.getPrefs().edit().putStringSet(this.key, value);
    }

    @Override
    public boolean valueEquals(@NonNull HashSet first, HashSet second) {
        return first.equals(second);
    }

    @Override
    public HashSet cloneValue(HashSet original, @NonNull HashSet value) {
        return (HashSet) value.clone();
    }
}
