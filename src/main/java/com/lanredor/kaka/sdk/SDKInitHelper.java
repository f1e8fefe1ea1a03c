package com.lanredor.kaka.sdk;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;

import com.galravan.radar.core.Radar;
import com.galravan.radar.core.RadarConfig;
import com.galravan.radar.memory.alert.MemoryAlertKit;
import com.galravan.radar.memory.leak.MemoryLeakKit;
import com.galravan.radar.pagespeed.PageLaunchTimeKit;

import com.lanredor.kaka.App;
import com.lanredor.kaka.network.ChannelUtils;
import com.lanredor.kaka.network.NetServices;
import com.lanredor.kaka.network.User;
import com.lanredor.kaka.network.register.UserInfoResponse;
import com.mm.rifle.Rifle;
import com.mm.rifle.UserStrategy;

import app.rx.RxSchedulers;
import app.startup.CrashReportCallback;
import app.util.KakaUtils;
import app.util3.Callback;

/**
 * Starts the SDKs that may only run after the user has accepted the privacy terms (App and the
 * login screen call initSdks once consent is known). One instance per process.
 */
public class SDKInitHelper {

    /**
     * The instance is created on first access to Holder; class initialization makes that
     * thread-safe.
     */
    public static class Holder {
        public static final SDKInitHelper instance = new SDKInitHelper();
    }

    public boolean sdksStarted;

    /**
     * Runs once per process; later calls return at once. Starts crash reporting tagged with the
     * app's version and channel, and the performance monitor (memory alert, leak and page-launch
     * kits; its leak screens only in a debuggable build). Both callers (App, the login screen)
     * pass a null callback.
     */
    public synchronized void initSdks(Application application, Callback callback) {
        // The flag is set before the SDKs start, so a start that throws is not retried on a later
        // call.
        if (sdksStarted) {
            return;
        }
        sdksStarted = true;
        // Crash reports carry the version name, version code and channel, so they can be told
        // apart by build.
        UserStrategy strategy = new UserStrategy.Builder()
                .crashCallback(new CrashReportCallback(this))
                .versionName(KakaUtils.getVersionName())
                .versionCode(String.valueOf(KakaUtils.getVersionCode()))
                .channel(ChannelUtils.getChannel())
                .build();
        Rifle.init(application, strategy);
        // Leak analysis in the foreground runs only when the build is debuggable.
        boolean debuggable = (application.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        Radar.with(new RadarConfig.Builder(application, application.getPackageName())
                .appVersionName(KakaUtils.getVersionName())
                .appVersionCode(KakaUtils.getVersionCode())
                .channel(ChannelUtils.getChannel())
                .analyzeLeakForeground(debuggable)
                .kits(new MemoryAlertKit(), new MemoryLeakKit(), new PageLaunchTimeKit())
                .build());
    }

    /** The id of this device that each request carries: made once, then kept in the app's preferences. */
    public static String loadDeviceId() {
        // A random UUID is made on the first call and survives restarts. It is lost when app data
        // is cleared.
        SharedPreferences prefs = App.instance.getSharedPreferences("device", Context.MODE_PRIVATE);
        String id = prefs.getString("device_id", null);
        if (id == null) {
            id = java.util.UUID.randomUUID().toString();
            // apply writes in the background, but later reads in this process already see the id.
            prefs.edit().putString("device_id", id).apply();
        }
        return id;
    }

    /**
     * Keeps the user the server returned (v1/user/info) as the logged-in user, with the session
     * it already has; the stores' subscribers then see the new name and avatar.
     */
    public static void updateUserInfo(UserInfoResponse response) {
        // A non-zero ec or missing data leaves the current user unchanged.
        if (response.getEc() != 0 || response.getData() == null) {
            return;
        }
        User user = response.getData();
        User current = App.instance.getUser();
        // The session is copied from the current user, so replacing the user keeps the login.
        if (current != null) {
            user.setSession(current.getSession());
        }
        App.instance.setUser(user);
    }

    /**
     * After a sign-in (scene "login"), reports this device to the server: the request carries
     * the device headers. Only with privacy consent.
     */
    public static void collectDeviceInfo(Application application, String scene) {
        // Without consent nothing is sent. Neither application nor scene is used by the request.
        if (!KakaUtils.isPrivacyGranted()) {
            return;
        }
        // The reply is ignored and errors are only printed.
        NetServices.getKaServerApi().active().compose(RxSchedulers.applySchedulers())
                .subscribe(response -> {
                }, Throwable::printStackTrace);
    }
}
