package com.lanredor.kaka.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import app.util3.AppHolder;

import rx.subjects.Subject;

/**
 * One value kept under id in the preference file prefName. SavedValue and SavedObject cache it and
 * write it back (apply when async, else commit); subj, when set, hears each change.
 */
public abstract class SavedBase<T> {
    public final Context defaultContext;
    public final String id;
    public final T defaultValue;
    public final boolean async;
    public final String prefName;
    public T cached;
    public boolean empty = true;
    public Subject<T, T> subj;
    /**
     * Opened lazily in pref(), so building a SavedBase needs no context.
     */
    private SharedPreferences prefs;

    /**
     * Without a context, the application from AppHolder is used when the file is first opened.
     */
    public SavedBase(String id, T defaultValue, boolean async, String prefName) {
        this(null, id, defaultValue, async, prefName);
    }

    public SavedBase(Context defaultContext, String id, T defaultValue, boolean async, String prefName) {
        this.defaultContext = defaultContext;
        this.id = id;
        this.defaultValue = defaultValue;
        this.async = async;
        this.prefName = prefName;
    }

    /** The preference file, opened on first use (from the application when no context was given). */
    public SharedPreferences pref() {
        // Two racing first calls may both open the file. The platform hands back the same
        // SharedPreferences for a given name.
        if (prefs == null) {
            Context context = defaultContext != null ? defaultContext : AppHolder.getApplication();
            prefs = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        }
        return prefs;
    }

    public abstract T retrieveValue();

    public abstract SharedPreferences.Editor saveValue(T value);

    public abstract T get();

    public abstract boolean clear();

    public abstract boolean put(T value);

    /**
     * Subclasses may override this to compute the default.
     */
    public T defaultValue() {
        return defaultValue;
    }
}
