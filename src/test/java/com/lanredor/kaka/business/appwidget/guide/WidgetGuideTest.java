package com.lanredor.kaka.business.appwidget.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.media.MediaPlayer;

import app.core.nav.GotoUtil;
import app.profile.SettingItem;

import com.lanredor.kaka.R;
import com.lanredor.kaka.business.appwidget.ShadowPartialAppWidgetManager;
import com.lanredor.kaka.business.appwidget.WidgetSmallFeed;
import com.lanredor.kaka.business.me.MeActivity;
import com.lanredor.kaka.business.settings.SettingsSheetFragment;
import com.lanredor.kaka.host.Session;
import com.lanredor.kaka.widgets.video.VideoView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The widget guide: opened from settings it shows its sheet, whose button plays the guide video in
 * picture-in-picture and goes to the home screen; the video loops on the system player until a
 * widget is placed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPartialAppWidgetManager.class)
public class WidgetGuideTest {

	/** The login a test made would otherwise outlive it (statics stay in Robolectric's sandbox). */
	@After
	public void logOut() {
		GotoUtil.logout(null);
	}

	@Test
	public void theGuideOpensFromSettingsAndPlaysItsVideo() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Session.useServer();
		// signIn returns the uid first, and the page is opened on that uid.
		String[] me = Session.signIn("+8613800000042", "Me");
		MeActivity page = Robolectric.buildActivity(MeActivity.class,
				new Intent(app, MeActivity.class).putExtra(MeActivity.KEY_UID, me[0])).setup().get();
		page.findViewById(R.id.me_settings).performClick();
		// Sheets show once their fragment transactions run, so they are polled.
		Session.waitFor("the settings sheet", () -> Session.shown(page, SettingsSheetFragment.class) != null);
		// Each settings row carries its SettingItem as a view tag.
		Session.shown(page, SettingsSheetFragment.class).getView().findViewWithTag(SettingItem.WIDGET_INSTALL).performClick();
		Session.waitFor("the guide sheet", () -> Session.shown(page, WidgetGuideFragment.class) != null);
		WidgetGuideFragment sheet = Session.shown(page, WidgetGuideFragment.class);

		sheet.getDialog().findViewById(R.id.tv_widget_guide_add).performClick();
		// the latest start comes first: home, then the guide under it
		Intent home = shadowOf(app).getNextStartedActivity();
		assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
		Intent guide = shadowOf(app).getNextStartedActivity();
		assertEquals(VideoGuideActivity.class.getName(), guide.getComponent().getClassName());

		// Registered before the activity starts, so the shadow player knows this source: 3000 ms
		// long and ready with no delay.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(VideoGuideActivity.Companion.getGeneralUrl()),
				new ShadowMediaPlayer.MediaInfo(3000, 0));
		ActivityController<VideoGuideActivity> controller = Robolectric.buildActivity(VideoGuideActivity.class, guide).setup();
		VideoView videoView = controller.get().videoView;
		Session.waitFor("the guide video to play", () -> videoView.mediaPlayer != null && videoView.mediaPlayer.isPlaying());
		MediaPlayer player = videoView.mediaPlayer;
		// The guide video loops until a widget is placed.
		assertTrue(player.isLooping());
		assertEquals(DataSource.toDataSource(VideoGuideActivity.Companion.getGeneralUrl()), shadowOf(player).getDataSource());

		// a widget placed on the home screen closes the guide
		assertFalse(controller.get().isFinishing());
		// Placing any widget is what makes the guide close.
		shadowOf(AppWidgetManager.getInstance(app)).createWidget(WidgetSmallFeed.class, R.layout.widget_small_feed);
		Session.waitFor("the guide to close", () -> controller.get().isFinishing());
		// The activity is taken through to destroy so that it lets go of its player.
		controller.pause().stop().destroy();
	}
}
