/*
 * Cached preference for one TorrilioData, written and read as a JSON string under its key using
 * Gson.
 */
package app.torrilio;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import app.storage.CachedPreference;

import com.lanredor.kaka.network.torrilio.TorrilioData;
import com.google.gson.Gson;

/**
 * Stores one TorrilioData as JSON; the defaultValue argument is ignored and null is always used.
 */
public class TorrilioDataCache extends CachedPreference<TorrilioData> {

    public TorrilioDataCache(String key, TorrilioData defaultValue) {
        super(key, null);
    }

    @Override
    public SharedPreferences.Editor writeValue(TorrilioData value) {
        //Gson序列化为String
        String json = new Gson().toJson(value);
        // Returns an editor holding the JSON without committing it.
        return getPrefs().edit().putString(key, json);
    }

    /**
     * Equality compares only the URLs, so two items with the same URL but different images count
     * as equal. value1 must have a non-null URL.
     */
    @Override
    public boolean valueEquals(@NonNull TorrilioData value1, TorrilioData value2) {
        //url相同视为同一项
        return value1.getUrl().equals(value2.getUrl());
    }

    @Override
    public TorrilioData cloneValue(TorrilioData toValue, @NonNull TorrilioData fromValue) {
        // The passed toValue is ignored, and the result is a clone of fromValue.
        return fromValue.clone();
    }

    @Override
    public TorrilioData readValue() {
        String value = getPrefs().getString(key, null);
        try {
            // A missing key gives null, and malformed JSON is caught and also gives null.
            return value != null ? new Gson().fromJson(value, TorrilioData.class) : null;
        } catch (Exception ex) {
            return null;
        }
    }
}
