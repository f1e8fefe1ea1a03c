/*
 * Contract for a key-value store: typed getters that each take a default, contains, put, remove,
 * and a bulk save from a nullable ContentValues, with put and saveValues returning a boolean.
 */
package app.kv;

import android.content.ContentValues;

import androidx.annotation.Nullable;

public interface KeyValueStore {

    boolean getBoolean(String key, boolean defaultValue);

    long getLong(String key, Long defaultValue);

    boolean saveValues(@Nullable ContentValues values);

    boolean contains(String key);

    boolean put(String key, @Nullable Object value);

    int getInt(String key, int defaultValue);

    String getString(String key, @Nullable String defaultValue);

    void remove(String key);
}
