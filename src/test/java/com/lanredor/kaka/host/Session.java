package com.lanredor.kaka.host;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.lanredor.kaka.App;
import com.lanredor.kaka.network.User;
import com.lanredor.kaka.sdk.SDKInitHelper;
import com.lanredor.kaka.server.KakaServer;

import app.prefs.AppStores;
import app.settings.SettingsStore;
import app.util3.ImageUtils2;
import com.lanredor.kaka.util.ImageKit;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** A user of the server stand-in signed in on this device, and waiting on the app's main looper. */
public final class Session {
    private Session() {
    }

    /** Starts the server stand-in and points the app's server setting at it; returns its base URL. */
    public static String useServer() {
        String base = KakaServer.start();
        AppStores.serverEnvStore.getEntity().setServer(base);
        ImageUtils2.cdnBase = base;
        ImageKit.cdnBase = base;
        return base;
    }

    /** Signs the (seeded) user with this phone in, as a finished login leaves the app: {uid, session}. */
    public static String[] signIn(String phone, String nickname) {
        return signIn(phone, nickname, SDKInitHelper.loadDeviceId());
    }

    /** The same, with the session opened from the named device (the app's own, or another one). */
    public static String[] signIn(String phone, String nickname, String device) {
        String[] login = KakaServer.login(phone, device);
        User user = new User();
        user.setUid(login[0]);
        user.setSession(login[1]);
        user.setNickname(nickname);
        SettingsStore.setUser(login[0]);
        App.instance.setUser(user);
        return login;
    }

    /** The fragment of this type that the activity shows with its view made, or null. */
    public static <T extends Fragment> T shown(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) {
                return type.cast(f);
            }
        }
        return null;
    }

    /** Runs the main looper, its clock included (animations, delayed posts), until done or 15 s. */
    public static void waitFor(String what, BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }
}
