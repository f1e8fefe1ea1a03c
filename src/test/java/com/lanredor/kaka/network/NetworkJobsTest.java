package com.lanredor.kaka.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonParser;
import com.lanredor.kaka.App;
import com.lanredor.kaka.business.mainfeed.MainFeedActivity;
import com.lanredor.kaka.business.splash.SplashActivity;
import com.lanredor.kaka.network.common.AppConfigData;
import com.lanredor.kaka.network.moment.MomentResponse;
import com.lanredor.kaka.network.timeline.MomentItem;
import com.lanredor.kaka.network.timeline.TimeLineBean;
import com.lanredor.kaka.network.timeline.TimelineResponse;
import com.lanredor.kaka.sdk.SDKInitHelper;
import com.lanredor.kaka.host.Session;

import app.core.nav.GotoUtil;
import app.remote.AppConfigRepository;
import app.settings.SettingsStore;

import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import rx.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The REST client against the server stand-in: NetServices' Retrofit parses a
 * published moment out of the friend timeline, its client sends the session cookie to the app's
 * hosts, a "login required" answer logs the user out, and the remote config is loaded once and kept.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkJobsTest {
    private String base;

    @Before
    public void setUp() {
        base = Session.useServer();
    }

    @After
    public void logOut() {
        // Runs after every test, so no signed-in user or session carries over into the next one.
        GotoUtil.logout(null);
    }

    private static String[] signIn(String device) {
        // Gives a new phone on each call, so each test signs in a new user. nanoTime % 100000000
        // keeps the last eight digits and %08d zero-pads them: 1234567890123 gives +8613667890123.
        return Session.signIn("+86136" + String.format("%08d", System.nanoTime() % 100_000_000L), null, device);
    }

    private static RequestBody text(String value) {
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }

    @Test
    public void publishedMomentComesBackParsedFromTheFriendTimeline() {
        signIn(SDKInitHelper.loadDeviceId());
        KaServerApi api = NetServices.getKaServerApi();
        Map<String, RequestBody> parts = new HashMap<>();
        parts.put("primary", text("guid-net"));
        parts.put("secondary", text("guid2-net"));
        parts.put("title", text("Through Retrofit"));
        // toBlocking().first() waits on the calling thread for the single answer; the assertion
        // shows em, the server's message, when ec is not 0.
        MomentResponse published = api.publish(parts).toBlocking().first();
        assertEquals(published.em, 0, published.ec);

        TimelineResponse timeline = api.getFriendTimeLine(0).toBlocking().first();
        assertEquals(0, timeline.getEc());
        List<String> titles = new ArrayList<>();
        // Only moment entries are counted. Each must carry the id that publish returned, compared
        // as a string because the item holds it as text.
        for (TimeLineBean bean : timeline.getData().list) {
            if (bean.isMoment()) {
                titles.add(((MomentItem) bean.getItem()).title);
                assertEquals(String.valueOf(published.data.momentId), ((MomentItem) bean.getItem()).momentId);
            }
        }
        // Exactly one title is expected: the user is new, so the only moment in its friend
        // timeline is the one just published.
        assertEquals(List.of("Through Retrofit"), titles);
    }

    @Test
    public void sessionCookieGoesOnlyToTheAppsHosts() throws Exception {
        // signed in on another device, so only the cookie can name the user to the server
        String[] session = signIn("another-device");
        URI server = URI.create(base);
        OkHttpClient viaStandIn = NetServices.mNetServices.get().mHttpClient.newBuilder()
                .proxy(new Proxy(Proxy.Type.HTTP, new InetSocketAddress(server.getHost(), server.getPort()))).build();

        assertEquals(session[0], loginId(viaStandIn, "http://api.imkaka.com/v1/setting/load"));
        assertNotEquals(session[0], loginId(viaStandIn, "http://api.example.org/v1/setting/load"));
    }

    private static String loginId(OkHttpClient client, String url) throws Exception {
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject().get("login_id").getAsString();
        }
    }

    @Test
    public void loginRequiredAnswerLogsOutAndRestartsAtTheLauncher() throws Exception {
        String[] session = signIn(SDKInitHelper.loadDeviceId());
        // the feed, its avatar showing the user, once its first requests are answered
        Robolectric.buildActivity(MainFeedActivity.class).setup();
        OkHttpClient client = NetServices.mNetServices.get().mHttpClient;
        // Waits until the feed's first requests are done, so none of them runs into the ended
        // session before the test's own request does.
        Session.waitFor("the feed's requests", () -> client.dispatcher().runningCallsCount() == 0);
        // the session ends on the server (signed out elsewhere)
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(base + "v1/login/logout")
                .header("Cookie", "SESSIONID=" + session[1]).post(new FormBody.Builder().build()).build()).execute()) {
            assertEquals(0, JsonParser.parseString(response.body().string()).getAsJsonObject().get("ec").getAsInt());
        }
        // Drains the record of started activities, so the next one read is the launcher that the
        // logout starts.
        while (shadowOf(App.instance).getNextStartedActivity() != null) {
            // screens that earlier tests started
        }

        // the answer comes on a network thread, as the app's requests run
        TimelineResponse timeline = NetServices.getKaServerApi().getFriendTimeLine(0).subscribeOn(Schedulers.io()).toBlocking().first();
        // The server's login-required message, which the app must react to.
        assertEquals("需要登录", timeline.getEm());
        // Runs what the app posted to the main looper in answer, before the checks below.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(App.instance.isLoggedIn());
        // The default "x" tells a missing key apart from the empty session id that the logout
        // leaves.
        assertEquals("", SettingsStore.getSystemString("session_id", "x"));
        Intent launcher = shadowOf(App.instance).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
    }

    @Test
    public void appConfigIsLoadedOnceAndKept() throws Exception {
        AppConfigRepository repository = AppConfigRepository.INSTANCE;
        repository.appConfig = null;
        AtomicReference<AppConfigData> first = new AtomicReference<>();
        repository.fetchAppConfig(first::set);
        long end = System.currentTimeMillis() + 15_000;
        // Polls for up to 15 s, idling the main looper each round so a callback posted there can
        // run; on time-out the assertNotNull below fails.
        while (first.get() == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(first.get());
        assertEquals("K[0-9A-Z]{3,}", first.get().friendInviteCodeDetector);
        assertSame(first.get(), repository.appConfig);

        AtomicReference<AppConfigData> second = new AtomicReference<>();
        // There is no waiting here: with the config kept, the callback has already run with the
        // same object by the time fetchAppConfig returns.
        repository.fetchAppConfig(second::set);
        assertSame(first.get(), second.get());
    }
}
