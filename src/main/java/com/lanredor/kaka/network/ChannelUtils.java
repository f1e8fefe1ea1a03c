/*
 * Determines the app's distribution channel from the installed APK and keeps it in a static field.
 * The APK path comes from ApplicationInfo.sourceDir and is handed to ApkChannelReader. Its content
 * is parsed as a flat JSON object, and the "channel" key is taken out. getChannel and
 * getAppChannel fall back to "default" whenever a step yields nothing. init must run before
 * getChannel can return anything other than the default.
 */
package com.lanredor.kaka.network;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import app.util4.ApkChannelReader;
import app.util5.Settings2;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class ChannelUtils {
  public static final String DEFAULT_CHANNEL = "default";

  /**
   * Stays null until init runs.
   */
  public static String channel;

  public static void init(Context ctx) {
    channel = getAppChannel(ctx);
  }

  public static String getChannel() {
    return TextUtils.isEmpty(channel) ? DEFAULT_CHANNEL : channel;
  }

  /**
   * Returns null when the file yields no content or the JSON fails to parse. For example,
   * {"channel":"store","a":"1"} gives Settings2 with value "store" and a map holding only a=1.
   */
  private static Settings2 parseMapFile(File file) {
    HashMap<String, String> params = null;
    String content = ApkChannelReader.readFile(file);
    if (content != null) {
      try {
        JSONObject jsonObject = new JSONObject(content);
        Iterator iterator = jsonObject.keys();
        params = new HashMap<>();
        while (iterator.hasNext()) {
          Object key = iterator.next();
          params.put(key.toString(), jsonObject.getString(key.toString()));
        }
      } catch (JSONException e) {
        e.printStackTrace();
        params = null;
      }
    }
    if (params != null) {
      String value = params.get("channel");
      // Removing the key leaves only the extra entries in the map passed to Settings2.
      params.remove("channel");
      return new Settings2(value, params);
    }
    return null;
  }

  /**
   * Any exception is swallowed, and the method returns null, which the caller treats as having no
   * path.
   */
  private static String getApkPath(Context context) {
    try {
      ApplicationInfo info = context.getApplicationInfo();
      if (info != null) {
        return info.sourceDir;
      }
    } catch (Throwable th) {
    }
    return null;
  }

  /**
   * Computes the channel without storing it, since only init writes the static field.
   */
  public static String getAppChannel(Context ctx) {
    Settings2 cpVinfo = null;
    String apkPath = getApkPath(ctx);
    if (!TextUtils.isEmpty(apkPath)) {
      cpVinfo = parseMapFile(new File(apkPath));
    }
    String value = cpVinfo != null ? cpVinfo.value : null;
    return TextUtils.isEmpty(value) ? DEFAULT_CHANNEL : value;
  }
}
