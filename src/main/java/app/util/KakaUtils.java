/*
 * Gathers static helpers used across the app: device and build facts, storage paths, network and
 * notification state, clipboard invite handling, upload entry points, bitmap processing and
 * multipart form building. Most helpers reach the app through AppHolder.getApplication() or
 * AppProcessUtils.appContext, and fall back to the activity tracked by
 * App.instance.activityLifecycleCallbacks when they need a screen. Invite handling runs from
 * checkClipboardInvite through checkClipboardLink, handleInviteClipboard and checkInviteCode to
 * showInviteResult, and the clipboard is emptied first so that a later read finds nothing. Login
 * and privacy state live both in SettingsStore values and in subjects on SplashActivity, and
 * saveUserSession and setPrivacyGranted update both together.
 */
package app.util;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.NotificationManager;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.hardware.Camera;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.lanredor.kaka.App;
import com.lanredor.kaka.R;
import com.lanredor.kaka.business.camera.KaKaFromAlbumAct;
import com.lanredor.kaka.business.camera.KakaCameraAct;
import com.lanredor.kaka.business.me.MeActivity;
import com.lanredor.kaka.business.splash.SplashActivity;
import com.lanredor.kaka.network.NetServices;
import com.lanredor.kaka.network.User;
import com.lanredor.kaka.network.common.AppNeedLoginConfigData;
import com.lanredor.kaka.network.media.MediaResponse;
import com.lanredor.kaka.network.register.UserInfoResponse;
import com.lanredor.kaka.widgets.PopupDialog;
import com.lanredor.kaka.widgets.v.ActionSheet;
import com.growingio.android.sdk.autoburry.VdsAgent;

import com.lanredor.kaka.GlideRequests;
import app.feed.timeline.cell.TimelineType;
import app.remote.AppConfigRepository;
import app.session.PageInfo;
import app.settings.SettingsStore;
import app.util2.Utils;
import app.util3.AppFlags;
import app.util3.AppHolder;
import app.util3.AppLog;
import app.util3.Callback;
import app.util3.CollectionUtil;
import app.util3.ThreadDispatcher;
import app.util3.ToastShower;
import app.util3.ToastUtils;
import app.util.process.AppProcessUtils;
import app.util6.StringUtils;
import app.view.CallbackClickListener;

import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.observable.ObservableObserveOn;
import io.reactivex.schedulers.Schedulers;

import app.rx.RxSchedulers;

import rx.Scheduler;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;

import okhttp3.MediaType;
import okhttp3.MultipartBody;

/**
 * Holds no instance state; every member is static, and the static fields below are the only state
 * shared between calls.
 */
public class KakaUtils {
    /**
     * Points at the upload chooser last built by showUploadSheet, and that sheet's click listeners
     * read it at click time to dismiss it. Being weak, it does not keep a dismissed sheet alive,
     * so get() may return null.
     */
    public static WeakReference<ActionSheet> sheetRef;
    public static ToastShower safeToast;
    /**
     * Cache for getPicsDir; once it holds a non-empty path, later calls return that path without
     * touching storage.
     */
    public static String picsDirPath;
    public static boolean unusedFlag = false;
    public static Field toastTnField;
    public static Field tnHandlerField;

    /**
     * Asks the package manager for this app's own package info and returns its package name; any
     * lookup failure is printed and yields an empty string.
     */
    public static String getPackageName2() {
        try {
            return AppHolder.getApplication().getPackageManager().getPackageInfo(AppHolder.getApplication().getPackageName(), 0).packageName;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Returns a PageInfo named after the local class name only for FragmentActivity instances; any
     * other activity, and null, gives null.
     */
    public static PageInfo newPageData(Activity activity) {
        PageInfo pageInfo = null;
        if (activity instanceof FragmentActivity) {
            pageInfo = new PageInfo(activity.getLocalClassName());
        }
        return pageInfo;
    }

    /**
     * Resolves a URI to a filesystem path in three cases: document URIs by their provider
     * authority, content URIs through the _data column, and file URIs by their path. For example,
     * an external-storage document id of primary:DCIM/a.jpg becomes the external storage directory
     * plus /DCIM/a.jpg, while a volume other than primary falls through to null.
     */
    public static String getFilePathFromUri(Context context, Uri uri) {
        Uri contentUri;
        if (DocumentsContract.isDocumentUri(context, uri)) {
            if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
                String[] split = DocumentsContract.getDocumentId(uri).split(":");
                if ("primary".equalsIgnoreCase(split[0])) {
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                String documentId = DocumentsContract.getDocumentId(uri);
                // Download document ids are parsed as numbers. A non-numeric id gives null.
                try {
                    return queryDataColumn(context, ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(documentId)), (String) null, (String[]) null);
                } catch (NumberFormatException e) {
                    return null;
                }
            } else if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                // A media document id such as image:42 splits into the type image, which picks the
                // images table, and the row id 42, which becomes the _id selection argument.
                String[] split = DocumentsContract.getDocumentId(uri).split(":");
                String type = split[0];
                if ("image".equals(type)) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(type)) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(type)) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                } else {
                    // An unknown media type has no content URI, so no path can be resolved.
                    return null;
                }
                return queryDataColumn(context, contentUri, "_id=?", new String[]{split[1]});
            }
            // Document URIs from any other authority, and non-primary external volumes, end here
            // with null.
            return null;
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            // Plain content URIs are queried as they are, with no selection.
            return queryDataColumn(context, uri, (String) null, (String[]) null);
        } else {
            // Any other scheme, including a null scheme, gives null.
            if ("file".equalsIgnoreCase(uri.getScheme())) {
                return uri.getPath();
            }
            return null;
        }
    }

    /**
     * Reads the _data column of the first row the query matches. A null cursor or an empty result
     * gives null. The cursor is closed on every path, including when the query or the column
     * lookup throws, and the throwable is then passed on to the caller.
     */
    public static String queryDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        String[] projection = {"_data"};
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursor == null || !cursor.moveToFirst()) {
                if (cursor != null) {
                    cursor.close();
                }
                return null;
            }
            String path = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
            cursor.close();
            return path;
        } catch (Throwable th) {
            if (cursor != null) {
                cursor.close();
            }
            throw th;
        }
    }

    @NonNull
    public static GlideRequests getAppComponent(@NonNull Context context) {
        // Returns the request manager from Glide.with(context), cast to the app's GlideRequests
        // type.
        return (GlideRequests) com.bumptech.glide.Glide.with(context);
    }

    /**
     * Turns null and empty input into an empty string and anything else into its string form.
     */
    public static String toStringOrEmpty(CharSequence charSequence) {
        return TextUtils.isEmpty(charSequence) ? "" : charSequence.toString();
    }

    /**
     * Falls back to unknown when the brand is empty, and percent-encodes it when
     * containsControlChars flags any character, so the result holds only printable ASCII.
     */
    public static String getBrand() {
        if (TextUtils.isEmpty(Build.BRAND)) {
            return "unknown";
        }
        return containsControlChars(Build.BRAND) ? urlEncode(Build.BRAND) : Build.BRAND;
    }

    /**
     * Applies the same fallback and encoding rules as getBrand, to the manufacturer.
     */
    public static String getManufacturer() {
        if (TextUtils.isEmpty(Build.MANUFACTURER)) {
            return "unknown";
        }
        return containsControlChars(Build.MANUFACTURER) ? urlEncode(Build.MANUFACTURER) : Build.MANUFACTURER;
    }

    /**
     * Applies the same fallback and encoding rules as getBrand, to the model.
     */
    public static String getModel() {
        if (TextUtils.isEmpty(Build.MODEL)) {
            return "unknown";
        }
        return containsControlChars(Build.MODEL) ? urlEncode(Build.MODEL) : Build.MODEL;
    }

    /**
     * Returns the OS release string as it is, without the unknown fallback or the encoding that
     * the device getters apply.
     */
    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * Returns the kaka_pics directory, creating it if needed. It sits under the external app files
     * directory, or under the internal files directory when storage is not mounted or the external
     * directory is null. If the directory neither exists nor can be made, picsDirPath keeps its
     * old value and that value is returned, so the next call tries again.
     */
    public static String getPicsDir() {
        if (!TextUtils.isEmpty(picsDirPath)) {
            return picsDirPath;
        }
        File file = null;
        if ("mounted".equals(Environment.getExternalStorageState())) {
            file = AppHolder.getApplication().getExternalFilesDir((String) null);
        }
        if (file == null) {
            file = AppProcessUtils.appContext.getFilesDir();
        }
        File picsDir = new File(Utils.appendTwoStrings(new StringBuilder().append(file.getAbsolutePath()), File.separator, "kaka_pics"));
        // The path is cached only after the directory is confirmed to exist or was just created.
        if (picsDir.exists() || picsDir.mkdirs()) {
            picsDirPath = picsDir.getAbsolutePath();
        }
        return picsDirPath;
    }

    /**
     * Prefers the external cache directory only when it is non-null and already exists; otherwise
     * the internal cache directory is used.
     */
    public static String getCacheDirPath() {
        File externalCacheDir = AppHolder.getApplication().getExternalCacheDir();
        if (externalCacheDir != null && externalCacheDir.exists()) {
            return externalCacheDir.getAbsolutePath();
        }
        return AppHolder.getApplication().getCacheDir().getAbsolutePath();
    }

    /**
     * Both screen sizes come from the application's display metrics, in pixels.
     */
    public static int getScreenHeight() {
        return AppHolder.getApplication().getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidth() {
        return AppHolder.getApplication().getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Looks up the platform status_bar_height dimension. getIdentifier returns 0 when it is
     * missing, and that gives a height of 0.
     */
    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * Classifies the connection as Wi-Fi, 2G to 5G, MOBILE or unknown. With no available active
     * network the class is 0, which maps to unknown. With one, Wi-Fi wins when the Wi-Fi network
     * is connected or connecting; otherwise the phone network type decides. For example, an active
     * network with Wi-Fi disconnected and a phone type of 13 gives class 4, and so the string 4G.
     */
    public static String getNetworkType2(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
        NetworkInfo activeNetworkInfo;
        int networkClass;
        if (connectivityManager != null && (activeNetworkInfo = connectivityManager.getActiveNetworkInfo()) != null
                && activeNetworkInfo.isAvailable()) {
            // Class 1 stands for Wi-Fi and is kept unless the Wi-Fi state check below fails.
            networkClass = 1;
            // 1 is ConnectivityManager.TYPE_WIFI
            NetworkInfo networkInfo = connectivityManager.getNetworkInfo(1);
            NetworkInfo.State state;
            if (networkInfo == null || (state = networkInfo.getState()) == null
                    || state != NetworkInfo.State.CONNECTED && state != NetworkInfo.State.CONNECTING) {
                // Map TelephonyManager network types to a generation
                switch (((TelephonyManager) context.getSystemService("phone")).getNetworkType()) {
                    // Each group of phone network type codes sets one class from 2 to 5; a code
                    // outside every group becomes 6, which is reported as MOBILE.
                    case 1:
                    case 2:
                    case 4:
                    case 7:
                    case 11:
                    case 16:
                        networkClass = 2;
                        break;
                    case 3:
                    case 5:
                    case 6:
                    case 8:
                    case 9:
                    case 10:
                    case 12:
                    case 14:
                    case 15:
                    case 17:
                        networkClass = 3;
                        break;
                    case 13:
                    case 18:
                        networkClass = 4;
                        break;
                    case 20:
                        networkClass = 5;
                        break;
                    default:
                        networkClass = 6;
                        break;
                }
            }
        } else {
            networkClass = 0;
        }
        // Turns the numeric class into the returned label; 0 and any unlisted value give unknown.
        switch (networkClass) {
            case 1:
                return "Wi-Fi";
            case 2:
                return "2G";
            case 3:
                return "3G";
            case 4:
                return "4G";
            case 5:
                return "5G";
            case 6:
                return "MOBILE";
            default:
                return "unknown";
        }
    }

    /**
     * True when the legacy Camera API reports two or more cameras.
     */
    public static boolean hasMultipleCameras() {
        return Camera.getNumberOfCameras() >= 2;
    }

    public static String getStringById(@StringRes int resId) {
        return AppHolder.getApplication().getString(resId);
    }

    /**
     * Percent-encodes text as UTF-8 form data; if encoding throws, the fixed string genz is
     * returned instead.
     */
    public static String urlEncode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (Exception e) {
            return "genz";
        }
    }

    /**
     * Reads the versionCode of this package; -1 signals a failed lookup.
     */
    public static int getVersionCode() {
        try {
            return AppHolder.getApplication().getPackageManager().getPackageInfo(AppHolder.getApplication().getPackageName(), 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Returns the versionName, or an empty string when the lookup fails.
     */
    public static String getVersionName() {
        try {
            return AppHolder.getApplication().getPackageManager().getPackageInfo(AppHolder.getApplication().getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Opens this app's notification settings. On API 26 and above the intent carries the settings
     * action plus package and channel extras; below that it carries only the app_package and
     * app_uid extras and no action. If starting it throws, the app-details settings screen for the
     * same package opens instead, and a failure there is only printed.
     */
    public static void openNotificationSettings(Activity activity) {
        try {
            Intent intent = new Intent();
            if (Build.VERSION.SDK_INT >= 26) {
                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                // The main process name is passed as the package, and the CHANNEL_ID extra
                // receives the app uid.
                intent.putExtra("android.provider.extra.APP_PACKAGE", AppProcessUtils.getMainProcessName());
                intent.putExtra("android.provider.extra.CHANNEL_ID", AppProcessUtils.appContext.getApplicationInfo().uid);
            }
            intent.putExtra("app_package", AppProcessUtils.getMainProcessName());
            intent.putExtra("app_uid", AppProcessUtils.appContext.getApplicationInfo().uid);
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                Intent detailsIntent = new Intent();
                detailsIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                detailsIntent.setData(Uri.fromParts("package", AppProcessUtils.getMainProcessName(), (String) null));
                activity.startActivity(detailsIntent);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * Stores the choice as 1 or 0, then publishes it on SplashActivity.grantUserPrivacy, so
     * isPrivacyGranted and subscribers of that subject agree.
     */
    public static void setPrivacyGranted(boolean granted) {
        SettingsStore.saveSystemInt("grant_user_privacy", granted ? 1 : 0);
        SplashActivity.grantUserPrivacy.onNext(Boolean.valueOf(granted));
    }

    /**
     * Asks the input method manager to hide the soft keyboard for the window that view is attached
     * to.
     */
    public static void hideKeyboard(Activity activity, View view) {
        ((InputMethodManager) activity.getSystemService("input_method")).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * A stored 1 means granted and 0 means refused. The default -1, seen when nothing was saved,
     * defers to the current value of SplashActivity.grantUserPrivacy.
     */
    public static boolean isPrivacyGranted() {
        int granted = SettingsStore.systemPrefs.getInt("grant_user_privacy", -1);
        if (granted != -1) {
            return granted == 1;
        }
        return ((Boolean) SplashActivity.grantUserPrivacy.getValue()).booleanValue();
    }

    /**
     * Counts as logged in when a non-empty session_id is stored. Without one, the result is the
     * inverse of the current value of SplashActivity.isFirstSetup: true once first setup has
     * passed, false while first setup is still marked.
     */
    public static boolean isLoggedIn() {
        boolean hasSession;
        if (!StringUtils.isEmpty(SettingsStore.getSystemString("session_id", ""))) {
            hasSession = true;
        } else {
            hasSession = false;
        }
        if (hasSession) {
            return true;
        }
        if (((Boolean) SplashActivity.isFirstSetup.getValue()).booleanValue()) {
            return false;
        }
        return true;
    }

    /**
     * Requires an active network that reports both isConnected and the CONNECTED state; a missing
     * connectivity service or no active network gives false.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
        if (connectivityManager != null) {
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetworkInfo != null && activeNetworkInfo.isConnected() && activeNetworkInfo.getState() == NetworkInfo.State.CONNECTED) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reports whether notifications are enabled for this app. When a reflective lookup fails, it
     * falls back to NotificationManagerCompat.
     */
    public static boolean isNotificationEnabled(Context context) {
        // Without the app-ops service, the compat check alone decides.
        AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService("appops");
        if (appOpsManager == null) {
            return NotificationManagerCompat.from(context).areNotificationsEnabled();
        }
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        String packageName = context.getApplicationContext().getPackageName();
        int uid = applicationInfo.uid;
        // On API 26 and above, a hidden service method is called by reflection. Any failure there
        // falls back to NotificationManagerCompat.
        if (Build.VERSION.SDK_INT >= 26) {
            // Ask the hidden notification service directly via reflection
            try {
                NotificationManager notificationManager = (NotificationManager) context.getSystemService("notification");
                Method getServiceMethod = notificationManager.getClass().getDeclaredMethod("getService");
                getServiceMethod.setAccessible(true);
                Object service = getServiceMethod.invoke(notificationManager);
                Method enabledMethod = service.getClass().getDeclaredMethod("areNotificationsEnabledForPackage", new Class[]{String.class, Integer.TYPE});
                enabledMethod.setAccessible(true);
                return ((Boolean) enabledMethod.invoke(service, new Object[]{packageName, Integer.valueOf(uid)})).booleanValue();
            } catch (Exception e) {
                return NotificationManagerCompat.from(context).areNotificationsEnabled();
            }
        } else {
            // Below API 26, the hidden OP_POST_NOTIFICATION code is read by reflection and passed
            // to checkOpNoThrow with the app uid and package. A mode of 0 returns true at once,
            // and any other mode defers to NotificationManagerCompat; for example, mode 1 with
            // compat reporting false gives false.
            try {
                Class<?> cls = Class.forName(AppOpsManager.class.getName());
                try {
                    if (((Integer) cls.getMethod("checkOpNoThrow", new Class[]{Integer.TYPE, Integer.TYPE, String.class}).invoke(appOpsManager, new Object[]{Integer.valueOf(((Integer) cls.getDeclaredField("OP_POST_NOTIFICATION").get(Integer.class)).intValue()), Integer.valueOf(uid), packageName})).intValue() != 0) {
                        if (!NotificationManagerCompat.from(context).areNotificationsEnabled()) {
                            return false;
                        }
                    }
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                    return NotificationManagerCompat.from(context).areNotificationsEnabled();
                }
            } catch (Exception e) {
                e.printStackTrace();
                return NotificationManagerCompat.from(context).areNotificationsEnabled();
            }
        }
    }

    /**
     * Throws IllegalStateException, naming the current thread and its id, when called off the main
     * looper, and logs the exception through AppLog first; on the main thread it returns without
     * effect.
     */
    public static void assertMainThread() {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            IllegalStateException illegalStateException = new IllegalStateException(Utils.newBuilderString("Should be called from main thread,current thread Name:").append(Thread.currentThread().getName()).append(" thread id:").append(Thread.currentThread().getId()).toString());
            AppLog.logInfo("Assert", "logError:" + illegalStateException);
            boolean flag = AppFlags.cacheEnabled;
            throw illegalStateException;
        }
    }

    /**
     * Runs the task, then completes the emitter whatever happens. An exception from the task is
     * printed and swallowed, so the stream never signals an error.
     */
    public static void runThenComplete(Runnable runnable, io.reactivex.Emitter emitter) {
        try {
            runnable.run();
        } catch (Exception e) {
            e.printStackTrace();
        }
        emitter.onComplete();
    }

    /**
     * Looks for an invite code in text once the app config arrives. A code matched by the config
     * wins. Otherwise the first web URL found is split on code=, and only an exact two-part split
     * is used: a URL ending in ?code=AB12 gives the part before code= and AB12, so AB12 is
     * checked, while a URL containing code= twice is ignored.
     */
    public static void handleInviteClipboard(String text, Context context) {
        AppConfigRepository.INSTANCE.fetchAppConfig(config -> {
            String matchCode = config.getMatchCode(text);
            if (!TextUtils.isEmpty(matchCode)) {
                checkInviteCode(context, matchCode);
                return;
            }
            Matcher matcher = Patterns.WEB_URL.matcher(text);
            if (matcher.find()) {
                String[] split = matcher.group().split("code=");
                if (split.length == 2) {
                    checkInviteCode(context, split[1]);
                }
            }
        });
    }

    /**
     * Sends code to the server's invite check on the schedulers from
     * RxSchedulers.applySchedulers(). A response goes to showInviteResult, and errors are handed
     * to IgnoreErrorAction.INSTANCE.
     */
    public static void checkInviteCode(Context context, String code) {
        NetServices.getKaServerApi().contactCheckInviteCode(code).compose(RxSchedulers.applySchedulers())
                .subscribe(result -> showInviteResult(context, (UserInfoResponse) result), IgnoreErrorAction.INSTANCE);
    }

    /**
     * Shows a toast instead of a dialog when the response carries a non-zero error code, has no
     * data, or names the current user. The toast prefers the server message em and uses a fixed
     * fallback text when em is empty.
     */
    public static void showInviteResult(Context context, UserInfoResponse userInfoResponse) {
        if (userInfoResponse.getEc() != 0 || userInfoResponse.getData() == null || userInfoResponse.getData().getUid().equals(App.instance.getUser().getUid())) {
            ToastUtils.showToast(!TextUtils.isEmpty(userInfoResponse.getEm()) ? userInfoResponse.getEm() : "网络错误");
            return;
        }
        PopupDialog.Builder builder = new PopupDialog.Builder(context);
        builder.title = Utils.newBuilderString("已和").append(userInfoResponse.getData().getNickname()).append("成为好友").toString();
        // The builder's existing negative listener is read and written back unchanged, so the
        // close button keeps its default action.
        Runnable cancelAction = builder.negativeListener;
        builder.negativeText = "关闭";
        builder.negativeListener = cancelAction;
        // The positive button opens the inviter's profile through openUserProfile.
        Runnable confirmAction = () -> openUserProfile(context, userInfoResponse);
        builder.positiveText = "TA的资料";
        builder.positiveListener = confirmAction;
        new PopupDialog(builder).show();
    }

    /**
     * Opens the profile page with the uid, avatar and nickname from the response, and null as the
     * final argument.
     */
    public static void openUserProfile(Context context, UserInfoResponse userInfoResponse) {
        MeActivity.startWithPage(context, userInfoResponse.getData().getUid(), userInfoResponse.getData().getAvatar(), userInfoResponse.getData().getNickname(), (String) null);
    }

    /**
     * Acts only when text contains the invite host. The current clip is set again and then
     * replaced by an empty plain-text clip, so a later getClipboardText read returns an empty
     * string and the same link is not picked up twice. The actual lookup runs 500 ms later through
     * ThreadDispatcher.
     */
    public static void checkClipboardLink(Context context, String text) {
        if (!TextUtils.isEmpty(text) && text.contains("https://h5.invite.example")) {
            ClipboardManager clipboardManager = (ClipboardManager) AppHolder.getApplication().getSystemService("clipboard");
            if (clipboardManager != null) {
                ClipData primaryClip = clipboardManager.getPrimaryClip();
                if (primaryClip != null) {
                    clipboardManager.setPrimaryClip(primaryClip);
                    clipboardManager.setPrimaryClip(ClipData.newPlainText("", ""));
                }
            }
            ThreadDispatcher.runDelayed(context, () -> handleInviteClipboard(text, context), 500L);
        }
    }

    /**
     * Fetches the need-login config, then shows the upload chooser without clearing the task.
     */
    public static void checkPermissionThenUpload(String page, TimelineType timelineType) {
        AppConfigRepository.INSTANCE.fetchNeedLoginConfig(config -> showUploadSheet(page, timelineType, false, config));
    }

    /**
     * When the config allows album uploads, shows an action sheet with two entries on the current
     * activity; otherwise it goes straight to startCamera. Both the cancel button and item taps
     * dismiss the sheet through sheetRef, which is assigned before show() so the listeners can
     * find it.
     */
    public static void showUploadSheet(String page, TimelineType timelineType, boolean clearTask, AppNeedLoginConfigData appNeedLoginConfigData) {
        if (appNeedLoginConfigData.getUploadFromAlbum()) {
            Activity activity = App.instance.activityLifecycleCallbacks.currentActivity;
            Callback<Boolean> onChoice = fromAlbum -> navigateAlbumOrCamera(page, timelineType, clearTask, fromAlbum);
            ArrayList<CharSequence> items = new ArrayList<>();
            items.add("相册选择");
            items.add("拍摄照片");
            ActionSheet.Builder builder = new ActionSheet.Builder(activity);
            builder.cancelText = "取消";
            builder.bottomClickListener = view -> {
                VdsAgent.lambdaOnClick(view);
                ActionSheet current = sheetRef.get();
                if (current != null) {
                    current.dismiss();
                }
            };
            builder.setItems(items);
            // The first item picks from the album, the second opens the camera
            builder.itemClickListener = (cell, item, position) -> {
                // Position 0 maps to true, meaning album; any other position means camera.
                onChoice.onCall(position == 0);
                ActionSheet current = sheetRef.get();
                if (current != null) {
                    current.dismiss();
                }
            };
            ActionSheet sheet = builder.build();
            (sheetRef = new WeakReference<>(sheet)).get().show();
            return;
        }
        startCamera(page, timelineType, clearTask);
    }

    /**
     * For an album choice, stores page and timelineType in the static fields of KaKaFromAlbumAct,
     * then starts it from the current activity. Any other choice goes to startCamera with the same
     * arguments.
     */
    public static void navigateAlbumOrCamera(String page, TimelineType timelineType, boolean clearTask, Boolean fromAlbum) {
        if (fromAlbum.booleanValue()) {
            KaKaFromAlbumAct.sourceKey = page;
            KaKaFromAlbumAct.sourceConfig = timelineType;
            Activity activity = App.instance.activityLifecycleCallbacks.currentActivity;
            activity.startActivity(new Intent(activity, KaKaFromAlbumAct.class));
            return;
        }
        startCamera(page, timelineType, clearTask);
    }

    /**
     * Shows a fixed toast message.
     */
    public static void showCameraError() {
        ToastUtils.showToast("打开相机失败，请检查系统相机是否可用");
    }

    /**
     * Starts the camera activity only when a current activity exists and is not destroyed;
     * otherwise the call does nothing.
     */
    public static void startCamera(String page, TimelineType timelineType, boolean clearTask) {
        Activity activity = App.instance.activityLifecycleCallbacks.currentActivity;
        if (activity != null && !activity.isDestroyed()) {
            Intent createIntent = KakaCameraAct.createIntent(activity, page, timelineType);
            if (clearTask) {
                // When clearTask is set, the 32768 flag bit is ORed into the intent's existing
                // flags.
                createIntent.setFlags(createIntent.getFlags() | 32768);
            }
            App.instance.activityLifecycleCallbacks.currentActivity.startActivity(createIntent);
        }
    }

    /**
     * Gives every view in the list the same callback; a null or empty list is skipped.
     */
    public static void setClickCallbacks(List<View> list, final Callback<View> callback) {
        if (!CollectionUtil.isNullOrEmpty(list)) {
            for (View view : list) {
                setClickCallback(view, callback);
            }
        }
    }

    /**
     * Wraps callback in a CallbackClickListener and installs it, replacing any earlier click
     * listener on the view.
     */
    public static void setClickCallback(View view, Callback<View> callback) {
        view.setOnClickListener(new CallbackClickListener(callback));
    }

    /**
     * Encodes the bitmap as JPEG, first at quality 100, then at 90, 85 and so on down to 5,
     * stopping once the size in whole kilobytes is 50 or less. The check uses integer division, so
     * 52,223 bytes reads as 50 and passes. After the pass at quality 5 the loop ends even if the
     * output is still larger, and that last encoding is returned.
     */
    public static byte[] compressToJpeg(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
        // Lower the quality step by step until the result is at most 50 KB
        int quality = 90;
        // Each pass re-encodes from the original bitmap rather than the previous JPEG, so quality
        // losses do not add up. For example, 120 KB at 100 and then 70 KB at 90 leads to a third
        // encode at 85.
        while (byteArrayOutputStream.toByteArray().length / 1024 > 50 && quality > 0) {
            byteArrayOutputStream.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, byteArrayOutputStream);
            quality -= 5;
        }
        return byteArrayOutputStream.toByteArray();
    }

    /**
     * Returns the RxJava 1 observable set to subscribe on the given scheduler.
     */
    public static rx.Observable applyOperator(Scheduler transformer, rx.Observable observable) {
        return observable.subscribeOn(transformer);
    }

    /**
     * Inflates with the application context and no parent, so the root element's layout parameters
     * are not applied.
     */
    public static View inflateLayout(@LayoutRes int layoutId) {
        return LayoutInflater.from(AppHolder.getApplication()).inflate(layoutId, null);
    }

    /**
     * True when any character is at or below 31 or at or above 127, so non-ASCII letters count as
     * well as control characters; null or empty text gives false. For example, Pixel 7 gives false
     * and a name containing é gives true.
     */
    public static boolean containsControlChars(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        for (char c : text.toCharArray()) {
            if (c <= 31 || c >= 127) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds a shape filled with fillColor and the given corner radius; a stroke is added only
     * when strokeWidth is above 0. If any setter throws, an empty GradientDrawable is returned.
     */
    public static GradientDrawable createRoundedDrawable(int fillColor, int strokeColor, int strokeWidth, float cornerRadius) {
        try {
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setShape(0);
            gradientDrawable.setColor(fillColor);
            if (strokeWidth > 0) {
                gradientDrawable.setStroke(strokeWidth, strokeColor);
            }
            gradientDrawable.setCornerRadius(cornerRadius);
            return gradientDrawable;
        } catch (Exception e) {
            return new GradientDrawable();
        }
    }

    /**
     * Multiplies by the display density and adds 0.5 before truncating, to round to the nearest
     * pixel; for example, 10 dp at density 2.75 gives 27.5 + 0.5 = 28.
     */
    public static int dpToPx(float dp) {
        return (int) ((dp * AppHolder.getApplication().getResources().getDisplayMetrics().density) + 0.5f);
    }

    /**
     * Returns context itself when it is an activity, otherwise the tracked current activity, which
     * may be null.
     */
    public static Activity toActivity(Context context) {
        if (context instanceof Activity) {
            return (Activity) context;
        }
        return App.instance.activityLifecycleCallbacks.currentActivity;
    }

    /**
     * Returns the text of the first item of a plain-text primary clip. It returns an empty string
     * when there is no clipboard service, no clip, a non-text clip, empty text, the app's own
     * invite-share label, or any exception. The method is synchronized on the class, so concurrent
     * callers read the clipboard one at a time.
     */
    public static synchronized String getClipboardText() {
        try {
            ClipboardManager clipboardManager = (ClipboardManager) AppHolder.getApplication().getSystemService("clipboard");
            if (clipboardManager == null) {
                return "";
            }
            ClipDescription primaryClipDescription = clipboardManager.getPrimaryClipDescription();
            if (!clipboardManager.hasPrimaryClip() || primaryClipDescription == null) {
                return "";
            }
            if (primaryClipDescription.hasMimeType("text/plain")) {
                ClipData primaryClip = clipboardManager.getPrimaryClip();
                if (primaryClip == null) {
                    return "";
                }
                // Skip text the app itself copied when sharing an invite code
                ClipDescription description = primaryClip.getDescription();
                // A null description or label skips this check.
                if (description != null && description.getLabel() != null
                        && description.getLabel().toString().equals("ShareInviteCodeFragment.shareInviteCodeClipLabel")) {
                    return "";
                }
                ClipData.Item itemAt = primaryClip.getItemAt(0);
                if (itemAt != null && !TextUtils.isEmpty(itemAt.getText())) {
                    return itemAt.getText().toString();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Uses the same fallback as toActivity, starting from the view's context; a wrapper context
     * around an activity is not unwrapped.
     */
    public static Activity getActivityOf(View view) {
        if (view.getContext() instanceof Activity) {
            return (Activity) view.getContext();
        }
        return App.instance.activityLifecycleCallbacks.currentActivity;
    }

    /**
     * Calls callable on the io scheduler and delivers its value to consumer on the main thread. If
     * callable throws, the exception is printed and the stream completes with no value, so
     * consumer is not called. The ObservableObserveOn built below is the observe-on-main step,
     * with errors not delayed and the default buffer size; any error that reaches the subscriber
     * is printed.
     */
    public static <T> void runInBackground(Callable<T> callable, Consumer<T> consumer) {
        Observable source = Observable.create(emitter -> {
            try {
                // A null result is turned into an error by RxJava rather than passed to consumer,
                // and that error ends up printed.
                emitter.onNext(callable.call());
            } catch (Exception e) {
                e.printStackTrace();
            }
            emitter.onComplete();
        }).subscribeOn(Schedulers.io());
        io.reactivex.Scheduler scheduler = AndroidSchedulers.mainThread();
        if (scheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        int bufferSize = Observable.bufferSize();
        ObjectHelper.requireNonNull(scheduler, "scheduler is null");
        ObjectHelper.verifyPositive(bufferSize, "bufferSize");
        new ObservableObserveOn<T>(source, scheduler, false, bufferSize).subscribe(consumer, Throwable::printStackTrace, Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }

    /**
     * Stores the session and uid, then marks first setup as done, so isLoggedIn returns true from
     * now on even if the session string is empty.
     */
    public static void saveUserSession(User user) {
        SettingsStore.saveSystemString("session_id", user.getSession());
        SettingsStore.saveSystemString("user_id", user.getUid());
        SplashActivity.isFirstSetup.onNext(Boolean.FALSE);
    }

    /**
     * Resolves the color through the application context rather than an activity.
     */
    public static int getColorCompat(@ColorRes int colorId) {
        return ContextCompat.getColor(AppHolder.getApplication(), colorId);
    }

    /**
     * Resolves the drawable through the application context rather than an activity.
     */
    public static Drawable getDrawableCompat(@DrawableRes int drawableId) {
        return ContextCompat.getDrawable(AppHolder.getApplication(), drawableId);
    }

    /**
     * Packs the bitmap into bytes and returns them Base64-encoded with default flags. Byte 0 holds
     * the width and byte 1 the height, each cast to a byte so only the low 8 bits remain; from
     * index 2 onward each pixel adds its red, green and blue, and alpha is dropped. For example, a
     * 2 by 1 bitmap gives 8 bytes: 2, 1, then R, G and B for each pixel. Any exception yields an
     * empty string.
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        try {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            byte[] bytes = new byte[((width * height * 3) + 2)];
            bytes[0] = (byte) width;
            bytes[1] = (byte) height;
            int[] pixels = new int[(width * height)];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            int length = pixels.length;
            // index starts at 1 so the first red byte lands at 2, just after the two size bytes;
            // each pixel moves it forward by three.
            int index = 1;
            for (int i = 0; i < length; i++) {
                int pixel = pixels[i];
                int red = Color.red(pixel);
                int green = Color.green(pixel);
                int blue = Color.blue(pixel);
                int redIndex = index + 1;
                bytes[redIndex] = (byte) red;
                index = redIndex + 1;
                bytes[index] = (byte) green;
                index++;
                bytes[index] = (byte) blue;
            }
            return Base64.encodeToString(bytes, 0);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Renders content as a QR code of width by height pixels, then overlays the default logo
     * scaled to a sixth of the width. It returns null when content is empty, a size is negative or
     * encoding throws WriterException. It returns the plain code when the logo is missing, any
     * size is zero, or drawing the overlay throws.
     */
    @Nullable
    public static Bitmap createQrCode(String content, int width, int height) {
        Bitmap logo;
        // The logo drawable is drawn at its intrinsic size into an ARGB bitmap so it can be
        // composited later.
        Drawable drawable = ContextCompat.getDrawable(AppProcessUtils.appContext, R.drawable.ic_qr_code_default_logo);
        if (drawable == null) {
            logo = null;
        } else {
            Canvas canvas = new Canvas();
            Bitmap logoBitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            canvas.setBitmap(logoBitmap);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            drawable.draw(canvas);
            logo = logoBitmap;
        }
        Bitmap qrBitmap = null;
        if (!TextUtils.isEmpty(content) && width >= 0 && height >= 0) {
            try {
                // The three hints ask for UTF-8 text, error correction level M and a margin of 1.
                // Each guard tests a non-empty literal, so every hint is always added.
                Hashtable hints = new Hashtable<>();
                if (!TextUtils.isEmpty("UTF-8")) {
                    hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
                }
                if (!TextUtils.isEmpty("M")) {
                    hints.put(EncodeHintType.ERROR_CORRECTION, "M");
                }
                if (!TextUtils.isEmpty("1")) {
                    hints.put(EncodeHintType.MARGIN, "1");
                }
                com.google.zxing.common.BitMatrix matrix = new com.google.zxing.qrcode.QRCodeWriter().encode(content, com.google.zxing.BarcodeFormat.QR_CODE, width, height, hints);
                int[] pixels = new int[(width * height)];
                // Each set cell of the matrix becomes -16777216 and each clear cell -1, laid out
                // row by row at index y * width + x.
                for (int y = 0; y < height; y++) {
                    for (int x = 0; x < width; x++) {
                        if (matrix.get(x, y)) {
                            pixels[(y * width) + x] = -16777216;
                        } else {
                            pixels[(y * width) + x] = -1;
                        }
                    }
                }
                Bitmap codeBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                codeBitmap.setPixels(pixels, 0, width, 0, 0, width, height);
                qrBitmap = codeBitmap;
            } catch (WriterException e) {
                e.printStackTrace();
            }
        }
        if (qrBitmap == null) {
            return qrBitmap;
        }
        if (logo == null) {
            return qrBitmap;
        }
        int qrWidth = qrBitmap.getWidth();
        int qrHeight = qrBitmap.getHeight();
        int logoWidth = logo.getWidth();
        int logoHeight = logo.getHeight();
        if (qrWidth == 0 || qrHeight == 0 || logoWidth == 0 || logoHeight == 0) {
            return qrBitmap;
        }
        // Scale the logo to a sixth of the code's width and draw it in the centre
        float scale = ((((float) qrWidth) * 1.0f) / 6.0f) / ((float) logoWidth);
        Bitmap combined = Bitmap.createBitmap(qrWidth, qrHeight, Bitmap.Config.ARGB_8888);
        try {
            Canvas canvas = new Canvas(combined);
            canvas.drawBitmap(qrBitmap, 0.0f, 0.0f, (Paint) null);
            canvas.scale(scale, scale, (float) (qrWidth / 2), (float) (qrHeight / 2));
            canvas.drawBitmap(logo, (qrWidth - logoWidth) / 2.0f, (qrHeight - logoHeight) / 2.0f, (Paint) null);
            canvas.save();
            canvas.restore();
            return combined;
        } catch (Exception e) {
            e.getStackTrace();
            return qrBitmap;
        }
    }

    /**
     * Replaces the primary clip with plain text under label; text copied with the invite-share
     * label is ignored by getClipboardText.
     */
    public static void copyToClipboard(String label, String text) {
        ((ClipboardManager) AppHolder.getApplication().getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText(label, text));
    }

    /**
     * Reads the clipboard and passes the text to checkClipboardLink; an empty read does nothing.
     */
    public static void checkClipboardInvite(Context context) {
        checkClipboardLink(context, getClipboardText());
    }

    public static boolean isNotNull(Object obj) {
        return obj != null;
    }

    /**
     * Copies bitmap with rounded corners of radius pixels, keeping round only the corners whose
     * bits are set in roundedCorners: 1 top-left, 2 top-right, 4 bottom-left, 8 bottom-right. A
     * rounded mask is painted first and the squared corners are filled back in; SRC_IN then draws
     * the source only where the mask is opaque. Null input gives null.
     */
    public static Bitmap toRoundedBitmap(Bitmap bitmap, int radius, int roundedCorners) {
        if (bitmap == null) {
            return null;
        }
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF rectF = new RectF(rect);
        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(-12434878);
        float cornerRadius = (float) radius;
        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
        // Corners whose bit is not set in roundedCorners are squared off again
        int squareCorners = roundedCorners ^ 15;
        if ((squareCorners & 1) != 0) {
            canvas.drawRect(0.0f, 0.0f, cornerRadius, cornerRadius, paint);
        }
        if ((squareCorners & 2) != 0) {
            canvas.drawRect(rectF.right - cornerRadius, 0.0f, rectF.right, cornerRadius, paint);
        }
        if ((squareCorners & 4) != 0) {
            canvas.drawRect(0.0f, rectF.bottom - cornerRadius, cornerRadius, rectF.bottom, paint);
        }
        if ((squareCorners & 8) != 0) {
            canvas.drawRect(rectF.right - cornerRadius, rectF.bottom - cornerRadius, rectF.right, rectF.bottom, paint);
        }
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }

    /**
     * Adds value as a multipart/form-data body under key. A null value is sent as an empty string,
     * a null or empty key is dropped, and a repeated key replaces the earlier part.
     */
    public static void putFormPart(HashMap<String, okhttp3.RequestBody> hashMap, String key, String value) {
        if (value == null) {
            value = "";
        }
        okhttp3.RequestBody create = okhttp3.RequestBody.create(MediaType.parse("multipart/form-data"), value);
        if (!TextUtils.isEmpty(key) && create != null) {
            hashMap.put(key, create);
        }
    }

    /**
     * Returns the effectData directory under the internal files directory, creating it when
     * missing; the directory is returned whether or not creation succeeded.
     */
    public static File getEffectDataDir() {
        File file = new File(AppProcessUtils.appContext.getFilesDir(), "effectData");
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    /**
     * Builds a path inside the effect data directory without creating or checking the file.
     */
    public static File getEffectFile(String name) {
        return new File(getEffectDataDir(), name);
    }

    /**
     * Returns recorder/makeup_kaka under the internal files directory as an absolute path, without
     * creating it.
     */
    public static String getMakeupDir() {
        return new File(Utils.appendTwoStrings(new StringBuilder().append(AppProcessUtils.appContext.getFilesDir().getAbsolutePath()).append(File.separator).append("recorder"), File.separator, "makeup_kaka")).getAbsolutePath();
    }

    /**
     * Uploads the whole file as a single block: index and offset are 0, and length is the body's
     * content length. A fresh upper-case random UUID is sent with each call. A file name ending in
     * .mp4, checked case-sensitively, is sent as video; any other name is sent as image.
     */
    public static rx.Observable<MediaResponse> uploadFileBlock(File file, String scene) {
        MultipartBody.Part part = MultipartBody.Part.createFormData("file_block", file.getName(), okhttp3.RequestBody.create(MediaType.parse("multipart/form-data"), file));
        long length = 0;
        try {
            // If reading the length throws, length stays 0 and is still sent.
            length = part.body().contentLength();
        } catch (Exception e) {
        }
        String mediaType = file.getName().endsWith(".mp4") ? "video" : "image";
        HashMap<String, okhttp3.RequestBody> hashMap = new HashMap<>();
        putFormPart(hashMap, "uuid", UUID.randomUUID().toString().toUpperCase());
        putFormPart(hashMap, "index", "0");
        putFormPart(hashMap, "offset", "0");
        putFormPart(hashMap, "scene", scene);
        putFormPart(hashMap, "mediaType", mediaType);
        putFormPart(hashMap, "length", String.valueOf(length));
        return NetServices.getKaServerApi().uploadPic(hashMap, part);
    }

    /**
     * Converts each string entry through putFormPart, so null values become empty bodies and
     * entries with empty keys are left out.
     */
    public static HashMap<String, okhttp3.RequestBody> toMultipartMap(HashMap<String, String> hashMap) {
        HashMap<String, okhttp3.RequestBody> parts = new HashMap<>();
        for (Map.Entry<String, String> entry : hashMap.entrySet()) {
            putFormPart(parts, entry.getKey(), entry.getValue());
        }
        return parts;
    }
}
