/*
 * Persists one TorrilioData per preference key as a Gson JSON string, supplying JSON reading and
 * writing, URL-based equality and cloning to the generic SavedObject base.
 */
package com.lanredor.kaka.business.torrilio;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.lanredor.kaka.network.torrilio.TorrilioData;
import com.lanredor.kaka.prefs.SavedObject;
import com.google.gson.Gson;

/**
 * Stores one TorrilioData per key as Gson JSON in SharedPreferences.
 */
public class SavedLocalTorrilioData extends SavedObject<TorrilioData> {
    public SavedLocalTorrilioData(String id, TorrilioData dv) {
        super(id, dv);
    }

    public SavedLocalTorrilioData(Context ctx, String id, TorrilioData dv, boolean runtime, String pref) {
        super(ctx, id, dv, runtime, pref);
    }

    /**
     * Two values count as equal when their URLs match; left's URL must be non-null, and id and
     * image are ignored.
     */
    @Override
    public boolean checkEquals(@NonNull TorrilioData left, TorrilioData right) {
        return left.getUrl().equals(right.getUrl());
    }

    @Override
    public TorrilioData copyed(TorrilioData o, @NonNull TorrilioData value) {
        return value.clone();
    }

    /**
     * Returns null both when the key is absent and when the stored JSON fails to parse, so callers
     * cannot tell the two cases apart.
     */
    @Override
    public TorrilioData retrieveValue() {
        String json = pref().getString(id, null);
        if (json == null)
            return null;
        try {
            return new Gson().fromJson(json, TorrilioData.class);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns the editor with the JSON string put but neither applied nor committed, so finishing
     * the write is left to the caller.
     */
    @Override
    public SharedPreferences.Editor saveValue(TorrilioData value) {
        String str = new Gson().toJson(value);
        return pref().edit().putString(id, str);
    }

    public SavedLocalTorrilioData(String id, TorrilioData dv, boolean runtime, String pref) {
        super(id, dv, runtime, pref);
    }
}
