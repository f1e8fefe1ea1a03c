/*
 * Hands out one SharedPreferences-backed key-value store per integer index, built on first request
 * and cached for the process. Reads return the caller's default, and log, when the stored value
 * has another type. Writes are staged in one editor and committed synchronously, so put and
 * saveValues report whether the change was written.
 */
package app.kv;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

import app.util3.AppHolder;

/**
 * The app's key-value stores by index, each kept in preferences of its own ("kv_store_INDEX").
 */
public final class KeyValueStores {
    /**
     * Only read or written inside the synchronized get, so a plain HashMap is enough; entries are
     * never removed, so each index keeps one store for the process.
     */
    private static final Map<Integer, KeyValueStore> stores = new HashMap<>();

    private KeyValueStores() {
    }

    /**
     * Example: the first get(3) builds a store on preferences "kv_store_3", and every later get(3)
     * returns that same instance.
     */
    public static synchronized KeyValueStore get(int index) {
        KeyValueStore store = stores.get(index);
        if (store == null) {
            store = new PreferenceStore(AppHolder.getApplication(), "kv_store_" + index);
            stores.put(index, store);
        }
        return store;
    }

    /**
     * A store on SharedPreferences; a value of another type than asked counts as absent.
     */
    static final class PreferenceStore implements KeyValueStore {
        private final SharedPreferences prefs;

        PreferenceStore(Context context, String name) {
            this.prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        }

        @Override
        public boolean getBoolean(String key, boolean defaultValue) {
            try {
                return prefs.getBoolean(key, defaultValue);
            } catch (ClassCastException e) {
                KeyValueHelper.logError(key, null, e);
                return defaultValue;
            }
        }

        @Override
        public long getLong(String key, Long defaultValue) {
            try {
                // defaultValue must be non-null, because it is unboxed for prefs.getLong and again
                // in the catch; a null throws NullPointerException, which this catch does not
                // handle.
                return prefs.getLong(key, defaultValue);
            } catch (ClassCastException e) {
                KeyValueHelper.logError(key, null, e);
                return defaultValue;
            }
        }

        @Override
        public int getInt(String key, int defaultValue) {
            try {
                return prefs.getInt(key, defaultValue);
            } catch (ClassCastException e) {
                KeyValueHelper.logError(key, null, e);
                return defaultValue;
            }
        }

        @Override
        public String getString(String key, @Nullable String defaultValue) {
            try {
                return prefs.getString(key, defaultValue);
            } catch (ClassCastException e) {
                KeyValueHelper.logError(key, null, e);
                return defaultValue;
            }
        }

        @Override
        public boolean contains(String key) {
            return prefs.contains(key);
        }

        @Override
        public boolean put(String key, @Nullable Object value) {
            SharedPreferences.Editor editor = prefs.edit();
            // An unsupported value type returns before commit, so the editor is dropped and
            // nothing is written.
            if (!putValue(editor, key, value)) {
                return false;
            }
            return editor.commit();
        }

        @Override
        public boolean saveValues(@Nullable ContentValues values) {
            if (values == null) {
                return false;
            }
            SharedPreferences.Editor editor = prefs.edit();
            for (String key : values.keySet()) {
                // One unsupported value rejects the whole batch: the editor is never committed, so
                // keys handled earlier in the loop are not saved either.
                if (!putValue(editor, key, values.get(key))) {
                    return false;
                }
            }
            return editor.commit();
        }

        @Override
        public void remove(String key) {
            // The commit result is not passed back, so callers cannot tell whether the removal was
            // written.
            prefs.edit().remove(key).commit();
        }

        private static boolean putValue(SharedPreferences.Editor editor, String key, @Nullable Object value) {
            // A null value removes the key instead of storing null, so put(key, null) deletes it;
            // types outside these five, such as a Double 1.5, reach the else branch and are logged
            // and rejected.
            if (value == null) {
                editor.remove(key);
            } else if (value instanceof Boolean) {
                editor.putBoolean(key, (Boolean) value);
            } else if (value instanceof Integer) {
                editor.putInt(key, (Integer) value);
            } else if (value instanceof Long) {
                editor.putLong(key, (Long) value);
            } else if (value instanceof Float) {
                editor.putFloat(key, (Float) value);
            } else if (value instanceof String) {
                editor.putString(key, (String) value);
            } else {
                KeyValueHelper.logError(key, null, new IllegalArgumentException("unsupported value " + value.getClass()));
                return false;
            }
            return true;
        }
    }
}
