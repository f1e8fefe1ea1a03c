/*
 * Static access to two SharedPreferences files: a system file opened when the class loads, and a
 * per-user file opened by setUser. User reads and writes first call checkLoggedIn, which throws
 * until setUser has opened a user file. Every save commits synchronously and turns any thrown
 * error into false.
 */
package app.settings;

import android.content.SharedPreferences;
import android.text.TextUtils;

import app.util.process.AppProcessUtils;
import app.util2.Utils;

public class SettingsStore {

    /**
     * Holds the user file name once setUser has run; it starts as the pattern "u_%s".
     */
    public static String userKeyFormat = "u_%s";

    public static SharedPreferences userPrefs;

    /**
     * Opened during class initialization, so AppProcessUtils.appContext must be set before
     * SettingsStore is first used.
     */
    public static SharedPreferences systemPrefs = AppProcessUtils.appContext.getSharedPreferences("app_preference", 0);

    public static void checkLoggedIn() {
        if (userPrefs == null) {
            throw new RuntimeException("没有登录账号，不能按照账号来操作信息，请使用save/getSystemPreference操作");
        }
    }


    public static String getSystemString(String key, String defaultValue) {
        return systemPrefs.getString(key, defaultValue);
    }

    public static int getUserInt(String key, int defaultValue) {
        checkLoggedIn();
        return userPrefs.getInt(key, defaultValue);
    }


    /**
     * A non-empty uid opens the file named from "u_" and the uid via Utils.concatTwo; an empty or
     * null uid clears userKeyFormat but leaves userPrefs as it was.
     */
    public static void setUser(String uid) {
        if (TextUtils.isEmpty(uid)) {
            userKeyFormat = null;
        } else {
            userKeyFormat = Utils.concatTwo("u_", uid);
            userPrefs = AppProcessUtils.appContext.getSharedPreferences(userKeyFormat, 0);
        }
    }

    public static boolean saveSystemInt(String key, int value) {
        try {
            SharedPreferences pref = systemPrefs;
            SharedPreferences.Editor editor = pref.edit();
            editor.putInt(key, value);
            return editor.commit();
        } catch (Throwable e) {
            return false;
        }
    }


    public static boolean saveSystemString(String key, String value) {
        try {
            SharedPreferences pref = systemPrefs;
            SharedPreferences.Editor editor = pref.edit();
            editor.putString(key, value);
            return editor.commit();
        } catch (Throwable e) {
            return false;
        }
    }

    public static boolean saveUserInt(String key, int value) {
        // The login check sits outside the try, so its exception reaches the caller instead of
        // becoming false.
        checkLoggedIn();
        try {
            SharedPreferences pref = userPrefs;
            SharedPreferences.Editor editor = pref.edit();
            editor.putInt(key, value);
            return editor.commit();
        } catch (Throwable e) {
            return false;
        }
    }
}
