/*
 * Preference for values kept as given. The first get reads and keeps the stored value; set
 * compares with equals, writes through writeValue and keeps the argument.
 */
package app.storage;

import android.content.SharedPreferences;

/**
 * @see PreferenceItem
 */
public abstract class DirectPreference<T> extends PreferenceItem<T> {

    public DirectPreference(String key, T defaultValue) {
        super(key, defaultValue, true, "preferences");
    }

    public final T get() {
        if (this.needsLoad) {
            this.cachedValue = this.readValue();
            this.needsLoad = false;
        }
        return this.cachedValue;
    }

    public boolean set(T value) {
        // Before the first get or set, cachedValue is null, so set writes even when the store
        // already holds that value.
        if (this.cachedValue != null && this.cachedValue.equals(value)) {
            return true;
        } else {
            SharedPreferences.Editor editor = this.writeValue(value);
            this.cachedValue = value;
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
}
