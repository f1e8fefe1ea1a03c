/*
 * Calls the kit's bridges by name through a web view's JsBridgeProcessor, the way a page would,
 * and checks the answers the page receives. setUp starts the test server, logs a user in and makes
 * a fresh MKWebView; logOut ends the login after each test. answer waits until the view has
 * evaluated a call to the given callback, then unwraps its single quoted argument into a
 * JSONObject. The tests cover saving to the album, uploading files and forms, downloading a
 * resource checked by MD5, and preparing and destroying a cached web view.
 */
package app.bridge;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentUris;
import android.net.Uri;
import android.provider.MediaStore;

import com.lanredor.kaka.App;
import com.lanredor.kaka.network.User;
import com.lanredor.kaka.sdk.SDKInitHelper;
import com.lanredor.kaka.server.KakaServer;

import app.http2.HttpRequesterHolder;
import app.prefs.AppStores;
import app.util4.DigestUtil;
import app.webcache.WebViewCache;
import com.lanredor.kaka.host.Session;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import lib.lazyload.LazyUtils;
import mk.web.library.core.bridge.JsBridgeProcessor;
import talvetra.com.mklibrary.core.base.ui.MKWebView;

import org.json.JSONArray;
import org.json.JSONObject;
import app.core.nav.GotoUtil;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The kit's own bridges, called by name as a page calls them: save to the album, upload files and
 * forms to the server, download a resource of the page's package, checked against its rule, and
 * make ready or drop a web view for a page to open.
 */
@RunWith(RobolectricTestRunner.class)
public class BridgeTasksTest {
    private Application app;
    private String server;
    private MKWebView webView;
    /**
     * The processor of the view made in setUp; bridge calls go through it, and their answers are
     * evaluated in that view.
     */
    private JsBridgeProcessor processor;

    /** The login a test made would otherwise outlive it (statics stay in Robolectric's sandbox). */
    @After
    public void logOut() {
        GotoUtil.logout(null);
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        server = KakaServer.start();
        AppStores.serverEnvStore.getEntity().setServer(server);
        // The login uses the app's own device id; it returns the uid first and the session second.
        String[] session = KakaServer.login("+8613800000011", SDKInitHelper.loadDeviceId());
        User user = new User();
        user.uid = session[0];
        user.session = session[1];
        App.instance.setUser(user);
        webView = new MKWebView(app);
        processor = webView.getBridgeProcessor();
    }

    /**
     * Reads the arguments as name, value pairs: params("a", 1, "b", "x") gives {"a":1,"b":"x"}. An
     * odd count reads past the end of the array and throws.
     */
    private static JSONObject params(Object... keyValues) throws Exception {
        JSONObject params = new JSONObject();
        for (int i = 0; i < keyValues.length; i += 2) {
            params.put((String) keyValues[i], keyValues[i + 1]);
        }
        return params;
    }

    private File file(String name, String text) throws Exception {
        File file = new File(app.getCacheDir(), name);
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    /** Waits for the page function to be called back and returns its one argument, a JSON text. */
    private JSONObject answer(String callback) throws Exception {
        // Only the last evaluated script is looked at, so the wait ends once a call to this
        // callback is the latest one.
        Session.waitFor("an answer to " + callback, () -> String.valueOf(shadowOf(webView).getLastEvaluatedJavascript()).startsWith(callback + "("));
        String script = shadowOf(webView).getLastEvaluatedJavascript();
        // Strips "callback(" and the closing ")". For onSaved("{\"photo\":true}") this leaves the
        // quoted literal.
        String quoted = script.substring(callback.length() + 1, script.length() - 1);
        // Wrapping the literal in brackets lets JSONArray undo the JavaScript quoting, and the
        // string it yields is then parsed as the answer object.
        return new JSONObject(new JSONArray("[" + quoted + "]").getString(0));
    }

    @Test
    public void saveToAlbumStoresTheImageAndReportsAMissingOne() throws Exception {
        File photo = file("shot.jpg", "jpeg bytes");

        // The answer has the same keys as data, each true or false: "photo" points at a real file
        // and "gone" at a file that does not exist.
        JSONObject data = params("photo", photo.getAbsolutePath(), "gone", new File(app.getCacheDir(), "none.jpg").getAbsolutePath());
        assertTrue(processor.process("media", "saveToAlbum", params("callback", "onSaved", "data", data)));
        JSONObject result = answer("onSaved");
        assertTrue(result.getBoolean("photo"));
        assertFalse(result.getBoolean("gone"));
        // the first row of the picture collection holds the copy (the stream stays open: closing it
        // reflects into java.io, which this JVM keeps closed to tests)
        InputStream stored = app.getContentResolver().openInputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1));
        assertArrayEquals(Files.readAllBytes(photo.toPath()), stored.readAllBytes());
        // One insert in total shows the missing file never got a row in the picture collection.
        assertEquals(1, shadowOf(app.getContentResolver()).getInsertStatements().size());
    }

    @Test
    public void uploadedFilesAndFormsReachTheServer() throws Exception {
        File photo = file("up.png", "png bytes");
        File second = file("up2.png", "second png");
        // The URL here is relative to the server, and each file is sent under the form field
        // "file_block".
        assertTrue(processor.process("media", "uploadFiles", params("callback", "onFiles", "url", "v1/media/upload",
                "files", new JSONArray().put(photo.getAbsolutePath()).put(second.getAbsolutePath()), "fileName", "file_block")));
        JSONObject files = answer("onFiles");
        assertEquals("0", files.getString("code"));
        // The "data" field is itself JSON text, and the server's list inside it holds one entry
        // per uploaded file.
        JSONArray both = new JSONObject(files.getString("data")).getJSONObject("data").getJSONArray("list");
        assertEquals(2, both.length());
        for (int i = 0; i < 2; i++) {
            // Each stored URL is fetched back, and its body must match the file sent at the same
            // index, so order is kept.
            try (Response stored = new OkHttpClient().newCall(new Request.Builder().url(both.getJSONObject(i).getString("url")).build()).execute()) {
                assertEquals(i == 0 ? "png bytes" : "second png", stored.body().string());
            }
        }

        // uploadForm takes a full URL, a map from field name to file path, and extra form params.
        assertTrue(processor.process("media", "uploadForm", params("callback", "onForm", "url", server + "v1/media/upload",
                "files", params("file_block", photo.getAbsolutePath()), "params", params("scene", "web"))));
        JSONObject form = answer("onForm");
        // status 0 is the bridge's own result; ec 0 is the server's reply carried in data.
        assertEquals(0, form.getInt("status"));
        assertEquals(0, form.getJSONObject("data").getInt("ec"));

        assertTrue(processor.process("media", "uploadForm", params("callback", "onNoFile", "url", server + "v1/media/upload",
                "files", params("file_block", new File(app.getCacheDir(), "none.png").getAbsolutePath()))));
        // A form whose file does not exist answers with code "1".
        assertEquals("1", answer("onNoFile").getString("code"));
    }

    @Test
    public void aResourceIsDownloadedCheckedAndABadCopyRefused() throws Exception {
        String body = "resource of the page";
        // nanoTime makes the name unique for each run, so a file kept by an earlier run cannot
        // satisfy this test.
        String uuid = "RES" + System.nanoTime();
        // put the resource on the server
        HttpRequesterHolder.getInstance().getRequester().upload(server + "v1/media/upload",
                java.util.Collections.singletonMap("uuid", uuid), new File[]{file("res.png", body)}, new String[]{"file_block"}, null);
        String url = server + "v1/media/file/" + uuid;
        // The expected MD5 is computed from the same bytes that were uploaded.
        String md5 = DigestUtil.md5(body.getBytes(StandardCharsets.UTF_8));

        JSONObject bad = params("url", url, "rule", "md5", "value", "0123456789abcdef0123456789abcdef", "prefix", "img");
        processor.process("offline", "downloadResource", params("callback", "onBad", "key", "game", "resource", bad));
        assertEquals(1, answer("onBad").getInt("status"));
        // A copy whose MD5 does not match answers status 1, and no file is left under the resource
        // directory.
        assertFalse(new File(LazyUtils.getResourceDir("game", "img"), uuid).exists());

        JSONObject good = params("url", url, "rule", "md5", "value", md5, "prefix", "img");
        processor.process("offline", "downloadResource", params("callback", "onGood", "key", "game", "resource", good));
        // A matching MD5 answers status 2, and the file is kept under the "game" key's "img"
        // folder, named by the uuid.
        assertEquals(2, answer("onGood").getInt("status"));
        File kept = new File(LazyUtils.getResourceDir("game", "img"), uuid);
        assertEquals(body, new String(Files.readAllBytes(kept.toPath()), StandardCharsets.UTF_8));

        processor.process("offline", "downloadResource", params("callback", "onAgain", "key", "game", "resource", good));
        // Asking a third time for the resource that is already kept answers status 0.
        assertEquals(0, answer("onAgain").getInt("status"));
    }

    @Test
    public void aPageMakesReadyAndDropsAWebViewForAnotherPage() throws Exception {
        String next = server + "pages/next.html";
        assertTrue(processor.process("webview", "prepare", params("callback", "onReady", "url", next)));
        assertEquals(0, answer("onReady").getInt("status"));
        // The prepared view is cached under the page URL, and it has already started loading that
        // URL.
        MKWebView ready = WebViewCache.getInstance().viewsByUrl.get(next);
        assertEquals(next, shadowOf(ready).getLastLoadedUrl());

        assertTrue(processor.process("webview", "destroy", params("url", next)));
        // The destroy call has no callback; the calling page is instead told through a script that
        // mentions "view:destroy".
        Session.waitFor("the page told of it", () -> String.valueOf(shadowOf(webView).getLastEvaluatedJavascript()).contains("view:destroy"));
        assertTrue(ready.isDestroyed());
        // After destroy the cached view is both destroyed and removed from the cache.
        assertFalse(WebViewCache.getInstance().viewsByUrl.containsKey(next));
    }
}
