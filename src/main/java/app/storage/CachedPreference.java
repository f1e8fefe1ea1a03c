/*
 * Preference for mutable values that keeps two copies. cachedValue is the last value read or
 * written, and set compares against it. cache is the copy get hands out. The store is read only on
 * the first get, and nothing here sets needsLoad back.
 */
package app.storage;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;

/**
 * @see PreferenceItem
 */
public abstract class CachedPreference<T> extends PreferenceItem<T> {

    public T cache = null;

    public CachedPreference(String key, T defaultValue) {
        super(key, defaultValue, true, "preferences");
    }

    /**
     * On first load the read value itself becomes cachedValue and a clone becomes cache; a null
     * read leaves cache null.
     */
    public final T get() {
        if (this.needsLoad) {
            T value = this.readValue();
            this.needsLoad = false;
            this.cachedValue = value;
            if (value == null) {
                this.cache = null;
            } else {
                this.cache = this.cloneValue(this.cache, value);
            }
        }
        return this.cache;
    }

    public boolean set(T value) {
        // An equal value is not written and reports true. Before any get or set, cachedValue is
        // null, so the write always happens.
        if (this.cachedValue != null && this.valueEquals(cachedValue, value)) {
            return true;
        } else {
            SharedPreferences.Editor editor = this.writeValue(value);
            if (value == null) {
                this.cachedValue = null;
                this.cache = null;
            } else {
                // Both copies come from cloneValue of the argument, not the argument itself.
                this.cachedValue = this.cloneValue(this.cachedValue, value);
                this.cache = this.cloneValue(this.cache, value);
            }

            boolean committed = false;
            this.needsLoad = false;
            // apply() gives no result, so false is returned in that case
            if (this.useApply) {
                editor.apply();
            } else {
                committed = editor.commit();
            }
            return committed;
        }
    }

    public abstract boolean valueEquals(@NonNull T first, T second);

    public abstract T cloneValue(T original, @NonNull T value);
}
