package com.lanredor.kaka.business.appwidget.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.lanredor.kaka.R;
import com.lanredor.kaka.widgets.video.VideoView;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The widget guide: opened from settings it shows its sheet, whose button plays the guide video in
 * picture-in-picture and goes to the home screen; the video loops on the system player.
 */
@RunWith(RobolectricTestRunner.class)
public class WidgetGuideTest {

	private static void waitFor(String what, BooleanSupplier done) throws InterruptedException {
		long end = System.currentTimeMillis() + 10_000;
		while (!done.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				fail("timed out waiting for " + what);
			}
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
		}
	}

	@Test
	public void theGuideOpensFromSettingsAndPlaysItsVideo() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		WidgetGuideFragment.launchFromSettings(host);
		shadowOf(Looper.getMainLooper()).idle();
		WidgetGuideFragment sheet = (WidgetGuideFragment) host.getSupportFragmentManager().findFragmentByTag("WidgetGuideFragment");
		assertNotNull(sheet);

		sheet.getDialog().findViewById(R.id.tv_widget_guide_add).performClick();
		// the latest start comes first: home, then the guide under it
		Intent home = shadowOf(app).getNextStartedActivity();
		assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
		Intent guide = shadowOf(app).getNextStartedActivity();
		assertEquals(VideoGuideActivity.class.getName(), guide.getComponent().getClassName());

		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(VideoGuideActivity.Companion.getGeneralUrl()),
				new ShadowMediaPlayer.MediaInfo(3000, 0));
		ActivityController<VideoGuideActivity> controller = Robolectric.buildActivity(VideoGuideActivity.class, guide).setup();
		VideoView videoView = controller.get().videoView;
		waitFor("the guide video to play", () -> videoView.mediaPlayer != null && videoView.mediaPlayer.isPlaying());
		MediaPlayer player = videoView.mediaPlayer;
		assertTrue(player.isLooping());
		assertEquals(DataSource.toDataSource(VideoGuideActivity.Companion.getGeneralUrl()), shadowOf(player).getDataSource());
		controller.pause().stop().destroy();
	}
}
