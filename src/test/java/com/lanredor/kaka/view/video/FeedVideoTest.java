/*
 * Plays a friend's video moment in the main feed against the test server and follows it through
 * playback, looping, caching and pause. Two users who are friends are seeded, and each publishes a
 * moment: the friend uploads a clip and publishes it as a video moment. The feed activity is then
 * built and polled until the friends tab shows the video cell playing. The test then checks the
 * player engine's data source, volume and looping, the proxy's cache file and the cache map.
 * Pausing the feed has to stop the engine and detach the player from the cell.
 */
package com.lanredor.kaka.view.video;

import static com.lanredor.kaka.host.Session.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.media.MediaMetadataRetriever;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import com.dorviria.proxy.ProxyPreload;
import com.lanredor.kaka.business.mainfeed.FriendFragment;
import com.lanredor.kaka.business.mainfeed.MainFeedActivity;
import com.lanredor.kaka.host.Session;
import com.lanredor.kaka.server.KakaServer;

import java.io.File;
import java.io.IOException;

import app.core.nav.GotoUtil;
import app.feed.timeline.cell.MomentViewHolder;
import app.player.CacheCheckTask;
import app.player.VideoPlayer;
import app.util3.ImageUtils2;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import tv.danmaku.ijk.media.momoplayer.IjkVodMediaPlayer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

/**
 * A friend's video moment in the feed: the cell plays it muted through the preload proxy, loops it,
 * and lets it go when the feed pauses; the proxy has fetched the clip from the server stand-in into
 * its cache, where the next cache check finds it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class FeedVideoTest {
    /**
     * One client shared by every post this test makes.
     */
    private static final OkHttpClient HTTP = new OkHttpClient();
    /**
     * Server base URL from Session.useServer; every post path is appended to it.
     */
    private String base;

    @After
    public void logOut() {
        GotoUtil.logout(null);
    }

    private String post(String[] session, String path, RequestBody body) throws IOException {
        // Index 1 of a session array is used as the SESSIONID cookie value.
        Request request = new Request.Builder().url(base + path).post(body).header("Cookie", "SESSIONID=" + session[1]).build();
        // try-with-resources closes the response after its body is read.
        try (Response response = HTTP.newCall(request).execute()) {
            return response.body().string();
        }
    }

    @Test
    public void aFriendsVideoPlaysLoopsIsCachedAndStopsWhenTheFeedPauses() throws Exception {
        base = Session.useServer();
        // Builds a number that differs between runs: for example, nanoTime/1000 % 100000000 =
        // 1234567 is formatted as "01234567", giving "+8613501234567".
        String me = "+86135" + String.format("%08d", System.nanoTime() / 1000 % 100_000_000);
        // Since "+86135" is six characters, substring(6) is the eight digits, so the friend in the
        // example is "+8613401234567".
        String other = "+86134" + me.substring(6);
        KakaServer.seed("{\"users\":[{\"phone\":\"" + me + "\",\"nickname\":\"Me\",\"friends\":[\"" + other + "\"]},"
                + "{\"phone\":\"" + other + "\",\"nickname\":\"Friend\"}]}");
        String[] friend = KakaServer.login(other, "friend-device");
        String[] mine = Session.signIn(me, "Me");
        // The clip name shares the run's digits, for example "CLIP01234567", so clips from other
        // runs do not collide.
        String clip = "CLIP" + me.substring(6);
        // The 4096 bytes uploaded here are the size the cached file is later expected to have.
        Session.upload(friend, clip, "clip.mp4", new byte[4096]);
        // one's own moment of the day opens the friends' moments
        post(mine, "v1/moment/publish", new FormBody.Builder().add("primary", "mine" + clip).add("title", "mine").build());
        post(friend, "v1/moment/publish", new FormBody.Builder().add("primary", clip).add("primaryType", "1")
                .add("secondary", "photo" + clip).add("title", "video").build());
        String url = ImageUtils2.getMomentVideoUrl(clip);
        // The shadow retriever reports a duration of 1000 ms for this URL; the later 1100 ms
        // advance runs past that.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(url), MediaMetadataRetriever.METADATA_KEY_DURATION, "1000");

        ActivityController<MainFeedActivity> feed = Robolectric.buildActivity(MainFeedActivity.class).setup();
        waitFor("the friends tab", () -> Session.shown(feed.get(), FriendFragment.class) != null);
        FriendFragment friends = Session.shown(feed.get(), FriendFragment.class);
        // More than one item is needed because the list also holds the user's own moment.
        waitFor("the video moment", () -> friends.timelineView.adapter.items.size() > 1);
        RecyclerView list = friends.timelineView.recyclerView;

        // A one-element array lets the polling lambda hand the found cell back out.
        MomentViewHolder[] cell = new MomentViewHolder[1];
        // Scans only the rows attached to the list, for a moment cell whose player exists and is
        // playing.
        waitFor("the video playing", () -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(i));
                if (holder instanceof MomentViewHolder && ((MomentViewHolder) holder).primaryVideo.player != null
                        && ((VideoPlayer) ((MomentViewHolder) holder).primaryVideo.player).player.isPlaying()) {
                    cell[0] = (MomentViewHolder) holder;
                    return true;
                }
            }
            return false;
        });
        VideoPlayer player = (VideoPlayer) cell[0].primaryVideo.player;
        IjkVodMediaPlayer engine = player.player;
        assertEquals(url, engine.dataSource);
        // A left volume of 0 is how the test checks that the clip plays muted.
        assertEquals(0f, engine.leftVolume, 0f);
        // the clip plays out and starts over
        ShadowLooper.idleMainLooper(1100, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertTrue(engine.isPlaying());

        // the proxy fetched the clip from the stand-in; the cache check of the next play finds it
        File cached = new File(ProxyPreload.getInstance().cacheDir, Uri.parse(url).getPath().replace('/', '_'));
        waitFor("the cached clip", cached::exists);
        assertEquals(4096, cached.length());
        // Runs the check on this thread; the map key is the URL path, and 1 marks the clip as
        // found in the cache.
        new CacheCheckTask(player, Uri.parse(url)).run();
        assertEquals(Integer.valueOf(1), player.cacheMap.get(Uri.parse(url).getPath()));

        // Pausing the activity must stop the engine and clear the cell's player reference.
        feed.pause();
        assertFalse(engine.isPlaying());
        assertNull(cell[0].primaryVideo.player);
    }
}
