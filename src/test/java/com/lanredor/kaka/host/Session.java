package com.lanredor.kaka.host;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.lanredor.kaka.App;
import com.lanredor.kaka.R;
import com.lanredor.kaka.business.torrilio.BasePhotoPreviewDialog;
import com.lanredor.kaka.network.User;
import com.lanredor.kaka.sdk.SDKInitHelper;
import com.lanredor.kaka.server.KakaServer;

import app.prefs.AppStores;
import app.settings.SettingsStore;
import app.util3.ImageUtils2;
import com.lanredor.kaka.util.ImageKit;

import androidx.core.content.FileProvider;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import java.util.function.BooleanSupplier;
import org.robolectric.shadows.ShadowSurfaceView;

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
        // login answers {uid, session}: index 0 is the uid and index 1 the session token, which
        // upload sends as its cookie.
        String[] login = KakaServer.login(phone, device);
        User user = new User();
        user.setUid(login[0]);
        user.setSession(login[1]);
        user.setNickname(nickname);
        // Both the stored uid and the app's user are set, as a finished login leaves them.
        SettingsStore.setUser(login[0]);
        App.instance.setUser(user);
        return login;
    }

    /** The fragment of this type that the activity shows with its view made, or null. */
    public static <T extends Fragment> T shown(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // A fragment without a view (not yet created, or already destroyed) never counts as
            // shown.
            if (type.isInstance(f) && f.getView() != null) {
                return type.cast(f);
            }
        }
        return null;
    }

    /** Runs the main looper, its clock included (animations, delayed posts), until done or 15 s. */
    public static void waitFor(String what, BooleanSupplier done) throws InterruptedException {
        // The deadline is wall-clock time. fail throws, so a timeout ends the loop with an
        // AssertionError.
        long end = System.currentTimeMillis() + 15_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            // Each pass lets background threads run for 20 ms of real time, then moves the main
            // looper's clock 50 ms so delayed posts and animations come due.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** The device gives the preview its surface, and the camera opens on it. */
    public static void giveSurface(SurfaceView view) {
        ShadowSurfaceView.FakeSurfaceHolder surface = shadowOf(view).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : surface.getCallbacks()) {
            callback.surfaceCreated(surface);
            // The callbacks get a 720×1280 surface, created and then sized, in the order a device
            // reports them.
            callback.surfaceChanged(surface, 0, 720, 1280);
        }
        // Runs what the surface callbacks posted, so the camera has opened before this returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A photo sheet's camera opens on its surface and its shutter takes the photo; then its confirm button uses it. */
    public static void takePhoto(BasePhotoPreviewDialog camera) throws InterruptedException {
        giveSurface(camera.surfaceView);
        camera.getView().findViewById(R.id.photo_shutter_btn).performClick();
        // Taking the photo hides the surface view, so GONE marks it as taken.
        waitFor("the photo", () -> camera.surfaceView.getVisibility() == View.GONE);
        camera.getView().findViewById(R.id.photo_confirm_btn).performClick();
    }

    /** Uploads a file (named by its extension's type) as the user of this session, under the given name or, with null, one of the server's; returns the name. */
    public static String upload(String[] session, String name, String fileName, byte[] bytes) throws IOException {
        // The file goes in the "file_block" part.
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file_block", fileName, RequestBody.create(MediaType.parse("application/octet-stream"), bytes));
        // With a null name no "uuid" part is sent, and the reply carries the name the server
        // chose.
        if (name != null) {
            body.addFormDataPart("uuid", name);
        }
        Request request = new Request.Builder().url(AppStores.serverEnvStore.getServer() + "v1/media/upload")
                .header("Cookie", "SESSIONID=" + session[1]).post(body.build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // Expects {"data":{"filename":...}}; a reply of any other shape throws here.
            return JsonParser.parseString(response.body().string()).getAsJsonObject().getAsJsonObject("data").get("filename").getAsString();
        }
    }

    /** The file provider keeps its roots for the process, while each test has a data folder of its own: it starts afresh. */
    public static void forgetProviderRoots() throws ReflectiveOperationException {
        // sCache is a private static of FileProvider, reached by reflection; clearing it makes the
        // next lookup build roots from the current data folder.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }
}
