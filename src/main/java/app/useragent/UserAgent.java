/*
 * Builds a user-agent string from the app name, the package's version name and code, device model,
 * OS release, a maps-class flag, language and manufacturer. It caches the string in the static
 * userAgent field, so later calls return it unchanged. The first lookups of the OS release and
 * model are also kept in DeviceInfo fields and reported through EventRecorder. Most package and
 * encoding failures are caught, leaving a fallback value in place of the missing part.
 */
package app.useragent;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.text.TextUtils;

import com.galravan.mdlog.MDLog;

import app.util4.DeviceInfo;
import app.util4.EventRecorder;
import app.util4.StringUtils;
import app.process.ProcessUtils;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Locale;

public final class UserAgent {

    public static String userAgent;

    /**
     * Example result: MyApp/1.2.0 Android/120 (Model X; Android 13; Gapps 0; en; 0; Maker). Once
     * cached, the first string is returned even when a different appName is passed.
     */
    public static final String buildUserAgent(final String appName) {
        boolean hasGoogleMaps = false;
        if (StringUtils.isNotBlank(userAgent)) {
            return userAgent;
        } else {
            final Context context = ProcessUtils.appContext;
            String versionName = "";
            // If the lookup fails, versionName stays empty; a null versionName would be appended
            // as the text null.
            try {
                PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                versionName = pInfo.versionName;
            } catch (Throwable th) {
                MDLog.printErrStackTrace("getName", th);
            }
            String appVersion = versionName;

            // Stays 0 if the package lookup throws.
            long versionCode = 0;
            final Context context2 = ProcessUtils.appContext;
            try {
                PackageInfo info = context2.getPackageManager().getPackageInfo(context2.getPackageName(), 0);
                if (info != null) {
                    // API 28 and later read the long version code; older releases only have the
                    // int versionCode field.
                    if (Build.VERSION.SDK_INT >= 28) {
                        versionCode = info.getLongVersionCode();
                    } else {
                        versionCode = info.versionCode;
                    }
                }
            } catch (Throwable th2) {
                MDLog.printErrStackTrace("getName", th2);
            }
            String versionCodeText = String.valueOf(versionCode);

            String manufacturer = null;
            try {
                // The OS release is read and reported only while the cache is empty, so the ACT_OS
                // event fires once per process unless the cache is cleared.
                if (TextUtils.isEmpty(DeviceInfo.cachedDevice)) {
                    final String os = Build.VERSION.RELEASE;
                    DeviceInfo.cachedDevice = os;
                    HashMap<String, String> map = new HashMap<>();

                    map.put("version", os);
                    EventRecorder.INSTANCE.record(EventRecorder.RecordAction.ACT_OS, map);
                }
            } catch (Throwable th3) {
                MDLog.printErrStackTrace("getName", th3);
            }
            final String osVersion = DeviceInfo.cachedDevice;

            String realModel;
            // A cached model skips both the event and the encoding check, since the cached value
            // was already encoded.
            if (!TextUtils.isEmpty(DeviceInfo.model)) {
                realModel = DeviceInfo.model;
            } else {
                realModel = Build.MODEL;
                HashMap<String, String> map = new HashMap<>();

                map.put("device", realModel);
                EventRecorder.INSTANCE.record(EventRecorder.RecordAction.ACT_DEVICE, map);
                // An empty model becomes "unknown" and is not cached, so the next uncached build
                // reads and reports it again.
                if (TextUtils.isEmpty(realModel)) {
                    realModel = "unknown";
                } else {
                    // When one character triggers encoding, the whole string is encoded: "Model ü"
                    // becomes "Model+%C3%BC", with the space turned into a plus.
                    boolean needsEncoding = false;
                    if (!TextUtils.isEmpty(realModel)) {
                        final char[] modelChars = realModel.toCharArray();
                        for (int index = 0; index < modelChars.length; index++) {
                            final char curChar = modelChars[index];
                            // control and non-ASCII characters get URL-encoded
                            if (curChar <= 31 || curChar >= 127) {
                                needsEncoding = true;
                                break;
                            }
                        }
                    }
                    if (needsEncoding) {
                        try {
                            realModel = URLEncoder.encode(realModel, "UTF-8");
                        } catch (Exception e) {
                            // The fallback replaces the whole model if encoding throws.
                            realModel = "acme";
                        }
                    }
                    DeviceInfo.model = realModel;
                }
            }
            // TextUtils.isEmpty(null) is true, so this block runs on every uncached build.
            if (TextUtils.isEmpty(null)) {
                // The manufacturer gets the same fallback and encoding steps as the model, but is
                // neither cached nor reported.
                String stateModel = Build.MANUFACTURER;
                if (TextUtils.isEmpty(stateModel)) {
                    stateModel = "unknow manufacturer";
                }
                String stateModel1 = stateModel;
                boolean needsEncoding = false;
                if (!TextUtils.isEmpty(stateModel1)) {
                    final char[] manufacturerArray = stateModel1.toCharArray();
                    for (int index = 0; index < manufacturerArray.length; index++) {
                        final char charValue = manufacturerArray[index];
                        if (charValue <= 31 || charValue >= 127) {
                            needsEncoding = true;
                            break;
                        }
                    }
                }
                if (needsEncoding) {
                    String str;
                    try {
                        str = URLEncoder.encode(stateModel1, "UTF-8");
                    } catch (Exception e) {
                        str = "acme";
                    }
                    stateModel1 = str;
                }
                manufacturer = stateModel1;
            }
            // Only the language part of the default locale is used, such as "en", without the
            // country.
            final String locale = Locale.getDefault().getLanguage();
            String placeholder;

            // The flag is 1 only if the class loads by reflection; any Throwable leaves it at 0.
            try {
                final String mapsClass = "com.google.android.maps.MapActivity";
                Class.forName(mapsClass);
                hasGoogleMaps = true;
            } catch (Throwable ignored) {
            }
            // Field order and separators fix the format: name/version, then the platform and
            // version code, then six semicolon-separated fields in parentheses.
            StringBuilder builder = new StringBuilder();
            builder.append(appName).append("/");
            builder.append(appVersion).append(" ");
            builder.append("Android").append("/");
            builder.append(versionCodeText).append(" ");
            builder.append("(");
            builder.append(realModel).append("; ");
            builder.append("Android").append(" ");
            builder.append(osVersion).append("; ");
            builder.append("Gapps").append(" ");
            builder.append(hasGoogleMaps ? 1 : 0).append("; ");
            builder.append(locale).append("; ");
            // The fifth bracketed field is always the literal 0.
            placeholder = "0";
            builder.append(placeholder).append("; ");
            builder.append(manufacturer);
            builder.append(")");
            final String result = builder.toString();
            // Storing the result makes every later call take the early return at the top.
            userAgent = result;

            return result;
        }
    }
}
