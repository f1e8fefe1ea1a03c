package app.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.net.Uri;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;

/**
 * The preloader sets up the proxy cache and clears what an earlier run left in it; the player's
 * cache check then records, per video path, whether the proxy holds that video.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CacheCheckTaskTest {

    @Test
    public void preloaderClearsOldCacheAndCacheCheckFindsCachedVideos() throws Exception {
        File cacheDir = new File(Environment.getExternalStorageDirectory(), "ijkCache");
        cacheDir.mkdirs();
        // The path with each slash turned to an underscore, as _v_next.mp4 below is found for
        // /v/next.mp4.
        File stale = new File(cacheDir, "_v_old.mp4");
        assertTrue(stale.createNewFile());

        // the shared preloader starts the proxy on the player's cache folder and cleans it
        IjkMediaPreLoader loader = (IjkMediaPreLoader) PlayerCache.Defaults.listener;
        assertTrue(loader.initialized);
        // Clearing runs in the background; this waits up to 250 × 20 ms = 5 s.
        for (int i = 0; i < 250 && stale.exists(); i++) {
            Thread.sleep(20);
        }
        assertFalse(stale.exists());

        // a video the proxy has cached, one it has not, and a local file
        assertTrue(new File(cacheDir, "_v_next.mp4").createNewFile());
        VideoPlayer player = new VideoPlayer();
        new CacheCheckTask(player, Uri.parse("http://127.0.0.1:8080/v/next.mp4")).run();
        new CacheCheckTask(player, Uri.parse("http://127.0.0.1:8080/v/other.mp4")).run();
        new CacheCheckTask(player, Uri.parse("file:///sdcard/local.mp4")).run();

        // Keys are the URI path without host or port. A file URI gets -1 and is not looked up.
        assertEquals(Integer.valueOf(1), player.cacheMap.get("/v/next.mp4"));
        assertEquals(Integer.valueOf(0), player.cacheMap.get("/v/other.mp4"));
        assertEquals(Integer.valueOf(-1), player.cacheMap.get("/sdcard/local.mp4"));
    }
}
