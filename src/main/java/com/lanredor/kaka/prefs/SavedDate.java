/*
 * Date preference stored as epoch milliseconds through putLong and getLong, built on SavedObject
 * so callers get a separate Date rather than the cached one.
 */
package com.lanredor.kaka.prefs;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import java.util.Date;

public class SavedDate extends SavedObject<Date> {

    @Override
    public Date copyed(Date cloned, @NonNull Date value) {
        // Reuses the earlier copy when there is one, so a Date returned by get() can later be
        // updated in place with the new time.
        if (cloned == null) {
            cloned = new Date();
        }
        cloned.setTime(value.getTime());
        return cloned;
    }

    @Override
    public boolean checkEquals(@NonNull Date cached, Date value) {
        return cached.equals(value);
    }

    @Override
    public Date retrieveValue() {
        return new Date(pref().getLong(id, defaultValue.getTime()));
    }

    @Override
    public SharedPreferences.Editor saveValue(Date value) {
        return pref().edit().putLong(id, value.getTime());
    }

    public SavedDate(String id, Date defaultValue, boolean async, String prefName) {
        super(id, defaultValue, async, prefName);
    }

    public SavedDate(String id, Date defaultValue) {
        super(id, defaultValue);
    }
}
