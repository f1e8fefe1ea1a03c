/*
 * Base for single-key preferences. It holds the key, default value, write mode and file name, and
 * opens the backing store lazily in getPrefs. Subclasses supply readValue and writeValue and use
 * needsLoad and cachedValue to read the store at most once. Every key constructed is also recorded
 * in the static keys set.
 */
package app.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.mmkv.MMKV;

import app.util2.Utils;
import app.util3.AppFlags;
import app.util3.AppHolder;
import app.util3.ErrorHandler;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

public abstract class PreferenceItem<T> {

    /**
     * File names backed by MMKV; the only entry is the name that both subclass constructors pass.
     */
    public static final HashSet<String> mmkvFileIds = new HashSet<>(Arrays.asList(new String[]{"preferences"}));

    /**
     * Shared by all instances; two items with the same key leave a single entry.
     */
    public static HashSet<String> keys = new HashSet<String>();

    public final String key;

    public final T defaultValue;

    public final boolean useApply;

    public final String fileName;

    public SharedPreferences prefs;

    public boolean needsLoad = true;

    public T cachedValue = null;

    public final Context context;

    public PreferenceItem(String key, T defaultValue, boolean useApply, String fileName) {
        // Context is always null, so getPrefs falls back to the application from AppHolder.
        this.context = null;
        this.key = key;
        this.defaultValue = defaultValue;
        this.useApply = useApply;
        keys.add(key);
        this.fileName = fileName;
    }

    public SharedPreferences getPrefs() {
        if (prefs == null) {
            Context context = this.context;
            if (context == null) {
                context = AppHolder.getApplication();
            }

            // Only listed files are backed by MMKV; any other file is reported and falls back to SharedPreferences
            if (mmkvFileIds.contains(fileName)) {
                // MMKV implements SharedPreferences; its data lives in kaka_save_value_dir under
                // the parent of the app's files directory.
                prefs = MMKV.mmkvWithID(fileName, new File(context.getFilesDir().getParent(), "kaka_save_value_dir").getAbsolutePath());
            } else {
                Exception error = new Exception(Utils.newBuilderString("file should use mmkv--->").append(fileName).toString());
                ErrorHandler.swallowError(error);
                boolean cacheEnabled = AppFlags.cacheEnabled;
                prefs = context.getSharedPreferences(fileName, 0);
            }
        }
        return prefs;
    }

    public abstract T readValue();

    public abstract SharedPreferences.Editor writeValue(T value);
}
