/*
 * Static helpers that read package and device information, check notification and foreground
 * state, raise the app's task, vibrate, and style the status bar. Several methods resolve the
 * app's own package through RR.getContext() rather than a passed Context. The lookups catch their
 * exceptions and return a fixed fallback, so callers get a value instead of an exception. The one
 * piece of shared state is a lazily created Vibrator that vibrate reuses on every call.
 */
package com.lanredor.kaka.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorInt;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.graphics.ColorUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.util.List;

public class SystemUtils {
  public static final int REQUEST_CODE_LOCATION = 4132;
  private static final String OP_POST_NOTIFICATION = "OP_POST_NOTIFICATION";
  private static final String CHECK_OP_NO_THROW = "checkOpNoThrow";
  private static Vibrator vibrator;
  private SystemUtils () {

  }

  /**
   * A blank or whitespace-only name returns false at once, without querying the package list.
   * Otherwise the installed packages, including those with the GET_UNINSTALLED_PACKAGES flag, are
   * scanned for an exact match.
   */
  public static boolean appIsExist (Context context, String pkgName) {
    if (!"".equals (pkgName.trim ())) {
      List<PackageInfo> pis = context.getPackageManager ().getInstalledPackages (PackageManager.GET_UNINSTALLED_PACKAGES);
      for (PackageInfo pi : pis) {
        if (pi.packageName.equals (pkgName))
          return true;
      }
    }
    return false;
  }

  /**
   * Looks up the label resource of the app's own package and resolves it to a string. Any failure
   * returns an empty string.
   */
  public static String getAppName () {
    try {
      PackageManager packageManager = RR.getContext ().getPackageManager ();
      PackageInfo packageInfo = packageManager.getPackageInfo (RR.getContext ().getPackageName (), 0);
      int labelRid = packageInfo.applicationInfo.labelRes;
      return RR.getContext ().getResources ().getString (labelRid);
    } catch (Exception e) {
      e.printStackTrace ();
    }
    return "";
  }

  /**
   * An empty value becomes "unknown". A value with a control or non-ASCII character is
   * URL-encoded, so "Café 1" becomes "Caf%C3%A9+1". A pure printable ASCII value is returned
   * unchanged, spaces included.
   */
  public static String getBrand () {
    String brand = Build.BRAND;
    if (TextUtils.isEmpty (brand))
      return "unknown";
    else
      return needEncode (brand) ? getUTF8String (brand) : brand;
  }

  public static String getManufacturer () {
    String manufacturer = Build.MANUFACTURER;
    if (TextUtils.isEmpty (manufacturer))
      return "unknown";
    else
      return needEncode (manufacturer) ? getUTF8String (manufacturer) : manufacturer;
  }

  public static String getModel () {
    String model = Build.MODEL;
    if (TextUtils.isEmpty (model))
      return "unknown";
    else
      return needEncode (model) ? getUTF8String (model) : model;
  }

  public static String getPackageName () {
    String appPackageName = "";
    try {
      PackageManager packageManager = RR.getContext ().getPackageManager ();
      PackageInfo packageInfo = packageManager.getPackageInfo (RR.getContext ().getPackageName (), 0);
      appPackageName = packageInfo.packageName;
    } catch (Exception e) {
      e.printStackTrace ();
    }
    return appPackageName;
  }

  /**
   * Encodes the text as UTF-8 URL form. If encoding throws, the fixed fallback string is returned
   * instead.
   */
  private static String getUTF8String (String text) {
    String res;
    try {
      res = URLEncoder.encode (text, "UTF-8");
    } catch (Exception e) {
      res = "genz";
    }
    return res;
  }

  /**
   * Returns -1 when the package lookup fails, so callers can tell failure apart from a real code.
   */
  public static int getVersionCode () {
    int versionCode = -1;
    try {
      PackageManager packageManager = RR.getContext ().getPackageManager ();
      PackageInfo packageInfo = packageManager.getPackageInfo (RR.getContext ().getPackageName (), 0);
      versionCode = packageInfo.versionCode;
    } catch (Exception e) {
      e.printStackTrace ();
    }
    return versionCode;
  }

  public static String getVersionName () {
    String versionName = "";
    try {
      PackageManager packageManager = RR.getContext ().getPackageManager ();
      PackageInfo packageInfo = packageManager.getPackageInfo (RR.getContext ().getPackageName (), 0);
      versionName = packageInfo.versionName;
    } catch (Exception e) {
      e.printStackTrace ();
    }
    return versionName;
  }

  /**
   * Creates the Vibrator on first use and caches it in the static field. Later calls return that
   * same instance.
   */
  public static Vibrator getVibrator () {
    if (vibrator == null) {
      vibrator = (Vibrator) RR.getContext ().getSystemService (Service.VIBRATOR_SERVICE);
    }
    return vibrator;
  }

  /**
   * Without an AppOpsManager the result comes from NotificationManagerCompat alone. On O and later
   * the check goes to isNotificationEnabledV26.
   */
  public static boolean isNotificationEnabled (Context context) {
    AppOpsManager mAppOps = (AppOpsManager) context.getSystemService (Context.APP_OPS_SERVICE);
    if (mAppOps == null)
      return NotificationManagerCompat.from (context).areNotificationsEnabled ();
    ApplicationInfo appInfo = context.getApplicationInfo ();
    String pkg = context.getApplicationContext ().getPackageName ();
    int uid = appInfo.uid;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
      return isNotificationEnabledV26 (context, pkg, uid);
    // Before O the notification op is only reachable through hidden AppOpsManager members
    try {
      @SuppressWarnings("rawtypes") Class appOpsClass = Class.forName (AppOpsManager.class.getName ());
      Method checkOpNoThrowMethod = appOpsClass.getMethod (CHECK_OP_NO_THROW, Integer.TYPE, Integer.TYPE, String.class);
      //noinspection JavaReflectionMemberAccess
      Field opPostNotificationValue = appOpsClass.getDeclaredField (OP_POST_NOTIFICATION);
      // Reads the static op constant; the argument to get is ignored for static fields.
      int value = (Integer) opPostNotificationValue.get (Integer.class);
      // Enabled if either the app op reports MODE_ALLOWED or the compat check says notifications
      // are on.
      return ((Integer) checkOpNoThrowMethod.invoke (mAppOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED) || NotificationManagerCompat.from (context).areNotificationsEnabled ();
    } catch (Exception e) {
      e.printStackTrace ();
    }
    return NotificationManagerCompat.from (context).areNotificationsEnabled ();

  }

  /**
   * Reaches the hidden notification service through reflection; any failure falls back to the
   * public NotificationManagerCompat check.
   */
  private static boolean isNotificationEnabledV26 (Context context, String pkg, int uid) {
    try {
      NotificationManager mNotificationManager = (NotificationManager) context.getSystemService (Context.NOTIFICATION_SERVICE);
      Method sServiceField = mNotificationManager.getClass ().getDeclaredMethod ("getService");
      sServiceField.setAccessible (true);
      Object sService = sServiceField.invoke (mNotificationManager);

      Method method = sService.getClass ().getDeclaredMethod ("areNotificationsEnabledForPackage", String.class, Integer.TYPE);
      method.setAccessible (true);
      return ((Boolean) method.invoke (sService, pkg, uid));
    } catch (Exception e) {
      return NotificationManagerCompat.from (context).areNotificationsEnabled ();
    }
  }

  /**
   * True only if a running process marked IMPORTANCE_FOREGROUND has the same name as this app's
   * main process.
   */
  public static boolean isRunningForeground (Context context) {
    ActivityManager am = (ActivityManager) context.getSystemService (Context.ACTIVITY_SERVICE);
    List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses ();
    for (ActivityManager.RunningAppProcessInfo processInfo : processes) {
      if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND &&
              processInfo.processName.equals (context.getApplicationInfo ().processName))
        return true;
    }
    return false;
  }

  /**
   * Flags any character at or below 31 or at or above 127, which covers control characters and
   * non-ASCII text. For example, 'é' (233) triggers encoding, while a space (32) does not.
   */
  private static boolean needEncode (String str) {
    if (TextUtils.isEmpty (str))
      return false;
    char[] c = str.toCharArray ();
    int length = c.length;
    for (int i = 0; i < length; ++i) {
      if (c[i] <= 31 || c[i] >= 127) {
        return true;
      }
    }
    return false;
  }

  public static void openApplicationSettings (Context context) {
    Intent localIntent = new Intent ("android.settings.APPLICATION_DETAILS_SETTINGS");
    localIntent.setData (Uri.fromParts ("package", context.getPackageName (), null));
    // A Context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK to start an activity.
    localIntent.setFlags (Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity (localIntent);
  }

  public static void setStatusBarColor (Window window, @ColorInt int color) {
    // Passes true, so the light status bar and the layout flags are applied as well.
    setStatusBarColor (window, color, true);
  }

  public static boolean setStatusBarLightMode (Activity activity, boolean isLightMode) {
    if (isLightMode) {
      activity.getWindow ().getDecorView ().setSystemUiVisibility (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    } else {
      // Passing 0 clears every system UI flag, including the layout flags that setStatusBarColor
      // sets, not only the light status bar flag. The method returns true in both branches.
      activity.getWindow ().getDecorView ().setSystemUiVisibility ((int) 0);
    }
    return true;
  }

  /**
   * Does nothing if the app is already in the foreground. Otherwise it looks at up to 100 running
   * tasks and brings to the front the first one whose top activity belongs to this package.
   */
  public static void setTopApp (Context context) {
    if (isRunningForeground (context))
      return;
    ActivityManager mActivityManager = (ActivityManager) context.getSystemService (Context.ACTIVITY_SERVICE);
    List<ActivityManager.RunningTaskInfo> rti = mActivityManager.getRunningTasks (100);
    for (ActivityManager.RunningTaskInfo taskInfo : rti)
      if (taskInfo.topActivity.getPackageName ().equals (context.getPackageName ())) {
        mActivityManager.moveTaskToFront (taskInfo.id, 0);
        return;
      }
  }

  @SuppressLint("MissingPermission")
  public static void vibrate (long duration) {
    // Devices without vibration hardware return silently, with no vibration.
    Vibrator vibrator = getVibrator ();
    if (!vibrator.hasVibrator ())
      return;
    vibrator.vibrate (duration);
  }

  public static void setStatusBarColor (Window window, @ColorInt int color, boolean UseUserColor) {
    if (window == null)
      return;
    // The translucent flag must be cleared and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS added, or the
    // colour set on the next line is not drawn.
    window.clearFlags (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    window.addFlags (WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    // A blend ratio of 0 keeps the colour unchanged.
    window.setStatusBarColor (ColorUtils.blendARGB (color, Color.TRANSPARENT, 0.f));
    // When true, dark status bar icons are requested and content is laid out behind the status and
    // navigation bars. This replaces any system UI flags set earlier.
    if (UseUserColor)
      window.getDecorView ().setSystemUiVisibility (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
  }
}
