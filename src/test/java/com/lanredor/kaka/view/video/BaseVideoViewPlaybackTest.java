package com.lanredor.kaka.view.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.player.VideoPlayer;
import tv.danmaku.ijk.media.momoplayer.IjkVodMediaPlayer;

/**
 * A feed video cell plays a clip, loops it when it ends, mutes on request and pauses when the
 * view lets go of its player.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseVideoViewPlaybackTest {

    @Test
    public void playsLoopsMutesAndPausesOnRelease() throws Exception {
        String clip = "/sdcard/kaka/clip.mp4";
        DataSource source = DataSource.toDataSource(clip);
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, "1000");
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "720");
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "1280");

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // the cell is a MaterialCardView underneath, so it needs a Material theme
        ContextThemeWrapper context = new ContextThemeWrapper(activity,
                com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
        BaseVideoView view = new BaseVideoView(context) {
            final ImageView cover = new ImageView(context);

            @Override
            public ImageView getMyCoverView() {
                return cover;
            }
        };
        List<Integer> states = new ArrayList<>();
        view.setOnStateChangedListener(states::add);

        view.playUrl(clip);
        VideoPlayer player = (VideoPlayer) view.player;
        assertNotNull(player);
        assertTrue(player.looping);
        IjkVodMediaPlayer engine = player.player;

        // prepared (2) comes from the player's own thread, then autoplay shows the first frame (5)
        for (int i = 0; i < 100 && !states.contains(5); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(states.toString(), states.contains(2));
        assertTrue(states.toString(), states.contains(5));
        assertTrue(engine.isPlaying());
        assertEquals(720, view.videoWidth);

        // the clip ends (6) and starts over because the view loops
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertTrue(states.toString(), states.contains(6));
        assertTrue(engine.isPlaying());
        assertEquals(5, player.state);

        view.setMuteMode(true);
        assertEquals(0f, engine.leftVolume, 0f);
        assertEquals(0f, engine.rightVolume, 0f);

        view.releasePlayer(true);
        assertFalse(engine.isPlaying());
        assertFalse(player.autoPlay);
        assertEquals(null, view.player);
        assertEquals(null, player.player);
    }
}
