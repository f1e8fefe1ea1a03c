/*
 * Persists crash-reporting settings and state in a single shared preferences file that is opened
 * once, when the class loads, from Global.context. That context must therefore be set before any
 * member of this class is touched. Each pair of static methods writes or reads one key, and every
 * write uses commit(), which saves synchronously on the calling thread. Host IP lists are stored
 * as JSON array strings under a key built per host.
 */
package com.mm.rifle;

import android.content.Context;
import android.content.SharedPreferences;

import app.util2.Utils;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;

public class RifleSharePreference {

  public static final String REFEREE_CONFIG = "refereeConfig";
  public static final String REFEREE_LAST_UPDATE_TIME = "last_update_time";

  public static final String KEY_REFEREE_HTTP_IP = "referee_http_ip_";
  public static final String KEY_REFEREE_VERSION = "referee_version";
  public static final String KEY_EVENT_LOCAL = "event_local";
  public static final String KEY_UPLOAD_SYMBOLS = "upload_symbols";
  public static final String KEY_NATIVE_CRASH_HAPPEN = "native_crash_happen";
  public static final String REFEREE_UPDATE_INTERVAL = "referee_update_interval";

  /**
   * Opened during class initialization, so a null Global.context here makes the whole class fail
   * to initialize; MODE_PRIVATE keeps the file private to the app.
   */
  public static SharedPreferences preferences =
    Global.context.getSharedPreferences("pref_rifle_",
      Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS);

  public static void saveRefereeLastUpdataConfigTimeMillis(long refereeLastUpdateTimeMillis) {
    // Zero and negative times are dropped, so this method never writes 0; a reader that gets 0
    // back knows no time was ever saved.
    if (refereeLastUpdateTimeMillis <= 0) {
      return;
    }
    preferences.edit().putLong(REFEREE_LAST_UPDATE_TIME, refereeLastUpdateTimeMillis).commit();
  }

  public static long getRefereeLastUpdateConfigTimeMillis() {
    return preferences.getLong(REFEREE_LAST_UPDATE_TIME, 0);
  }

  public static int getRefereeVersion() {
    return preferences.getInt(KEY_REFEREE_VERSION, 0);
  }

  public static void saveRefereeVersion(int version) {
    preferences.edit().putInt(KEY_REFEREE_VERSION, version).commit();
  }

  public static void saveEvent(String eventJson) {
    preferences.edit().putString(KEY_EVENT_LOCAL, eventJson).commit();
  }

  /**
   * Returns null until saveEvent has stored something.
   */
  public static String getEvent() {
    return preferences.getString(KEY_EVENT_LOCAL, null);
  }

  /**
   * @param host httpdns host
   * @param ips  ip list
   */
  public static void saveHttpDnsIp(String host, List<String> ips) {
    JSONArray jsonArray = new JSONArray();
    for (String ip : ips) {
      jsonArray.put(ip);
    }
    // The key is the prefix followed by the host, so each host keeps its own list and saving again
    // for the same host replaces it.
    preferences.edit()
      .putString(
        Utils.concatTwo(KEY_REFEREE_HTTP_IP, host), jsonArray.toString())
      .commit();
  }

  public static List<String> getHttpDnsIp(String host) {
    // A missing entry defaults to an empty JSON array, so an unknown host yields an empty list
    // rather than null.
    String ipJson = preferences.getString(Utils.concatTwo(KEY_REFEREE_HTTP_IP, host),
      new JSONArray().toString());
    ArrayList<String> res = new ArrayList<>();
    try {
      JSONArray array = new JSONArray(ipJson);
      for (int i = 0; i < array.length(); i++) {
        res.add(array.getString(i));
      }
    } catch (JSONException e) {
      CrashLog.printErrStackTrace(e);
    }
    return res;
  }

  public static void saveUploadSymbols(Set<String> symbols) {
    // Under the SharedPreferences contract, the set later returned by getUploadSymbols must not be
    // modified in place.
    preferences.edit().putStringSet(KEY_UPLOAD_SYMBOLS, symbols).commit();
  }

  @Nullable
  public static Set<String> getUploadSymbols() {
    return preferences.getStringSet(KEY_UPLOAD_SYMBOLS, null);
  }

  public static void nativeCrash() {
    // This class only ever sets the flag to true; nothing here clears it.
    preferences.edit().putBoolean(KEY_NATIVE_CRASH_HAPPEN, true).commit();
  }

  public static boolean happenNativeCrash() {
    return preferences.getBoolean(KEY_NATIVE_CRASH_HAPPEN, false);
  }

  public static void saveRefereeUpdateInterval(long interval) {
    preferences.edit().putLong(REFEREE_UPDATE_INTERVAL, interval).commit();
  }

  public static long getRefereeUpdateInterval(long defaultValue) {
    // The caller's default is returned until saveRefereeUpdateInterval has run.
    return preferences.getLong(REFEREE_UPDATE_INTERVAL, defaultValue);
  }
}
