package com.lanredor.kaka.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.galravan.photon.push.Referee;
import com.galravan.photon.push.RefereeInterceptor;
import com.lanredor.kaka.App;
import com.lanredor.kaka.host.Session;
import com.lanredor.kaka.sdk.SDKInitHelper;
import com.talvetra.mmdns.MDDNSEntrance;
import com.talvetra.resdownloader.DynamicResourceFileUtil;
import com.talvetra.resdownloader.DynamicResourceItem;
import com.talvetra.resdownloader.chain.DownloadPatchHandler;
import com.talvetra.resdownloader.config.ServerConfig;
import com.talvetra.resdownloader.manager.ResDownloaderSDK;

import app.core.nav.GotoUtil;
import app.session.PushManager;
import app.settings.SettingsStore;
import app.util.KakaUtils;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.URI;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import net.zalrorix.momo.MomoDnsResolver;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The network infrastructure against the server stand-in: a host the
 * HTTP-DNS claims resolves to the stand-in and the resource downloader's patch step fetches from
 * it; the push SDK's referee moves a failing address behind the next one; the app client's
 * interceptor fills the device headers, the channel among them read from the APK's signing block.
 */
@RunWith(RobolectricTestRunner.class)
public class InfraJobsTest {
    private URI server;

    @Before
    public void setUp() {
        server = URI.create(Session.useServer());
    }

    @After
    public void logOut() {
        // Undone after each test: the sign-in, the HTTP-DNS switch and the privacy grant.
        GotoUtil.logout(null);
        ResDownloaderSDK.sUSDNS = false;
        SettingsStore.systemPrefs.edit().remove("grant_user_privacy").commit();
    }

    @Test
    public void aClaimedHostResolvesToTheStandInAndThePatchDownloadsFromIt() throws Exception {
        // A fresh user each run: nanoTime's last 8 digits, zero-padded, e.g. …12345 gives
        // +8613700012345. The nickname and device are null.
        String[] session = Session.signIn("+86137" + String.format("%08d", System.nanoTime() % 100_000_000L), null, null);
        // The nanoTime suffix keeps the uploaded name unique across runs.
        String uuid = "PATCH" + System.nanoTime();
        Session.upload(session, uuid, "patch.bin", "patch bytes".getBytes());
        MDDNSEntrance.getInstance().setHost("res.kaka.test", server.getHost(), null);
        // The downloader resolves through the HTTP-DNS only while this is true.
        ResDownloaderSDK.sUSDNS = true;

        assertEquals(List.of(InetAddress.getByName(server.getHost())), new MomoDnsResolver().lookup("res.kaka.test"));
        DynamicResourceItem item = new DynamicResourceItem("patch-" + uuid,
                new ServerConfig("http://res.kaka.test:" + server.getPort() + "/v1/media/file/" + uuid));
        DownloadPatchHandler handler = new DownloadPatchHandler();
        assertTrue(handler.getChainModel().toString(), handler.handle(item));
        assertEquals("patch bytes", new String(Files.readAllBytes(DynamicResourceFileUtil.getDownloadFile(item).toPath()), StandardCharsets.UTF_8));
        assertEquals(2, handler.getChainModel().getIncome());

        // a host nobody claims goes to the system resolver, which does not know it
        DownloadPatchHandler unknown = new DownloadPatchHandler();
        assertFalse(unknown.handle(new DynamicResourceItem("patch-none", new ServerConfig("http://none.kaka.invalid/p"))));
        assertEquals(4, unknown.getChainModel().getErrorType());
    }

    @Test
    public void theRefereeMovesAFailingAddressBehindTheNextOne() throws Exception {
        // the push SDK starts once the user agreed to the privacy terms
        KakaUtils.setPrivacyGranted(true);
        PushManager.getInstance().init2(App.instance);
        // an address on this machine where nothing listens, then the stand-in's
        String closed = server.getHost().replaceAll("\\.1$", ".2");
        // A mutable list: the referee reorders it in place.
        LinkedList<String> ips = new LinkedList<>(List.of(closed, server.getHost()));
        Referee.ipMap.put("api.failover.test", ips);
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new RefereeInterceptor()).build();

        try (Response response = client.newCall(new Request.Builder()
                .url("http://api.failover.test:" + server.getPort() + "/v1/setting/load").build()).execute()) {
            assertTrue(response.isSuccessful());
            assertEquals(server.getHost(), response.request().url().host());
        }
        assertEquals(List.of(server.getHost(), closed), Referee.ipMap.get("api.failover.test"));
    }

    /** An APK whose signing block holds the channel entry (id 0x71777777) that the channel tool writes. */
    private static File apkWithChannel(String json) throws IOException {
        byte[] value = json.getBytes(StandardCharsets.UTF_8);
        // Sizes: 8 for the block's first size field, 12 for the pair's length and id, the value,
        // 24 for the closing size and magic, 22 for the end record. A 40-byte value gives
        // blockSize 76 and 106 bytes in all.
        ByteBuffer apk = ByteBuffer.allocate(8 + 12 + value.length + 24 + 22).order(ByteOrder.LITTLE_ENDIAN);
        int blockSize = 12 + value.length + 24;
        // The pair length counts its 4-byte id plus the value. The end record then has zeroed disk
        // and entry counts, a central directory of size 0, and its offset at 8 + blockSize, right
        // after the block, so readers find the block just before it.
        apk.putLong(blockSize).putLong(4 + value.length).putInt(0x71777777).put(value)
                .putLong(blockSize).put("APK Sig Block 42".getBytes(StandardCharsets.US_ASCII))
                // the end of the (empty) central directory, which starts right after the block
                .putInt(0x06054b50).putLong(0).putInt(0).putInt(8 + blockSize).putShort((short) 0);
        File file = File.createTempFile("channel", ".apk");
        Files.write(file.toPath(), apk.array());
        return file;
    }

    @Test
    public void theAppClientSendsTheDeviceHeaders() throws Exception {
        // an APK the channel tool marked (the start reads the channel)
        App.instance.getApplicationInfo().sourceDir = apkWithChannel("{\"channel\":\"store-7\",\"batch\":\"2\"}").getPath();
        // The temp APK was set as sourceDir first, so this reads its channel.
        ChannelUtils.init(App.instance);
        AtomicReference<Request> sent = new AtomicReference<>();
        // A network interceptor sees the request after the client's own interceptors added their
        // headers.
        OkHttpClient client = NetServices.mNetServices.get().mHttpClient.newBuilder().addNetworkInterceptor(chain -> {
            sent.set(chain.request());
            return chain.proceed(chain.request());
        }).build();
        client.newCall(new Request.Builder().url(server + "v1/setting/load").build()).execute().close();

        Request request = sent.get();
        assertEquals(SDKInitHelper.loadDeviceId(), request.header("Uuid-Device"));
        assertFalse(request.header("mmuid").isEmpty());
        assertEquals("store-7", request.header("channel"));
        assertTrue(request.header("User-Agent"), request.header("User-Agent").startsWith("KAKAANDROID/"));
    }
}
