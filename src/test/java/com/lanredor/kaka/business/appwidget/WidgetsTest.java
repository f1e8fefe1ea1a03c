/*
 * Every test places widgets through Robolectric's AppWidgetManager shadow, then reads their
 * inflated views to see what the app drew. Logged-in tests sign in against KakaServer and wait on
 * data that arrives off the main thread. The partial-update shadow posts those draws to the main
 * looper, and waitFor drains that looper while it polls. setUp and logOut reset the widget store
 * and the login, because both would otherwise carry over into the next test. hideIllustrations and
 * assertRedrawn work as a pair: one hides the logged-out illustration, and the other proves that a
 * later redraw showed it again.
 */
package com.lanredor.kaka.business.appwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.lanredor.kaka.App;
import com.lanredor.kaka.R;
import com.lanredor.kaka.business.mainfeed.MainFeedActivity;
import com.lanredor.kaka.business.splash.SplashActivity;
import com.lanredor.kaka.keep.AlarmBroadcastReceiver;
import com.lanredor.kaka.network.User;
import com.lanredor.kaka.sdk.SDKInitHelper;
import com.lanredor.kaka.host.Session;
import com.lanredor.kaka.server.KakaServer;

import app.prefs.AppStores;

import java.io.ByteArrayOutputStream;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import app.core.nav.GotoUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAppWidgetManager;

/**
 * The home-screen widgets under Robolectric's AppWidgetManager: placed while logged out they show
 * their logged-out state and a tap opens the splash; logged in, the camera widget draws the user's
 * two weeks from the server, a tap carries its goto to the feed, which redraws the widgets as it
 * starts, and the feed widgets draw the friends' photos; the refresh service starts with the
 * widgets, and its background task and the alarm broadcast redraw them all.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPartialAppWidgetManager.class)
public class WidgetsTest {
	/**
	 * The Robolectric application, used as the context for every widget, service and
	 * started-activity check.
	 */
	private Application app;
	/**
	 * Shadow of the app's AppWidgetManager; it creates widgets and returns the view each one
	 * currently shows.
	 */
	private ShadowAppWidgetManager widgets;

	/** The login a test made would otherwise outlive it (statics stay in Robolectric's sandbox). */
	@After
	public void logOut() {
		// Logging out also clears the user set in setUp, so the next test starts logged out.
		GotoUtil.logout(null);
	}

	@Before
	public void setUp() {
		// The shadow is taken from the same manager instance that the app code updates, so
		// getViewFor shows the app's draws.
		app = RuntimeEnvironment.getApplication();
		widgets = shadowOf(AppWidgetManager.getInstance(app));
		// A fresh User with no uid or session set; the first test treats this state as logged out.
		App.instance.setUser(new User());
		// the store outlives a test: no widget placed, no pull made yet
		AppStores.appWidgetStore.getEntity().size = 0;
		// A zero update time means no pull has been made yet, so placing a widget fetches from the
		// server again.
		AppStores.appWidgetStore.getEntity().updateTime = 0;
	}

	/**
	 * Polls the condition until it holds, and fails the test with the given description after 10
	 * seconds.
	 */
	private static void waitFor(String what, BooleanSupplier done) throws InterruptedException {
		long end = System.currentTimeMillis() + 10_000;
		while (!done.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				fail("timed out waiting for " + what);
			}
			// The short sleep lets network threads progress between checks.
			Thread.sleep(20);
			// Runs the work posted to the main looper, such as partial updates the shadow posted
			// from other threads, so the next check can see it.
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@Test
	public void aLoggedOutWidgetShowsItsLoggedOutStateAndATapOpensTheSplash() {
		// createWidget inflates the layout for a new id and has the provider draw into it; the id
		// returned is the key for getViewFor.
		int id = widgets.createWidget(WidgetSmallFeed.class, R.layout.widget_small_feed);
		View view = widgets.getViewFor(id);
		// The logged-out illustration stays visible only while no content has been drawn over it.
		assertEquals(View.VISIBLE, view.findViewById(R.id.id_none_kaka_illu).getVisibility());
		// placing it started the refresh service
		Intent service = shadowOf(app).getNextStartedService();
		// The refresh service's intent is the next one recorded as started by the application.
		assertEquals(RefreshFeedService.class.getName(), service.getComponent().getClassName());
		// Placing a widget marks the widget store as enabled.
		assertTrue(AppStores.appWidgetStore.getEntity().enabled);

		// The card's click intent is fired, and Robolectric records the activity it starts instead
		// of launching it.
		view.findViewById(R.id.id_small_feed_card).performClick();
		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(SplashActivity.class.getName(), started.getComponent().getClassName());
	}

	/** Hides the logged-out illustration on these widgets, as content drawn over it would. */
	private void hideIllustrations(int[][] placed) {
		// Each entry is {widget id, layout id}.
		for (int[] widget : placed) {
			// A full update with a fresh RemoteViews of the same layout, carrying only this one
			// change.
			RemoteViews hidden = new RemoteViews(app.getPackageName(), widget[1]);
			// Hiding the illustration marks the widget, so a later redraw that shows it again can
			// be told apart.
			hidden.setViewVisibility(R.id.id_none_kaka_illu, View.GONE);
			AppWidgetManager.getInstance(app).updateAppWidget(widget[0], hidden);
		}
	}

	private void assertRedrawn(int[][] placed) {
		for (int[] widget : placed) {
			// VISIBLE again means the widget was drawn anew in its logged-out state after
			// hideIllustrations.
			assertEquals(View.VISIBLE, widgets.getViewFor(widget[0]).findViewById(R.id.id_none_kaka_illu).getVisibility());
		}
	}

	@Test
	public void theAlarmBroadcastAndTheRefreshServiceRedrawEveryWidgetAndOtherActionsDoNothing() {
		int one = widgets.createWidget(WidgetSmallUser.class, R.layout.widget_small_user);
		int two = widgets.createWidget(WidgetBigTwoFeed.class, R.layout.widget_big_two_feed);
		// Pairs each id with its layout, in the shape that hideIllustrations and assertRedrawn
		// read.
		int[][] placed = {{one, R.layout.widget_small_user}, {two, R.layout.widget_big_two_feed}};
		hideIllustrations(placed);

		// The receiver ignores an action that is not its alarm.
		new AlarmBroadcastReceiver().onReceive(app, new Intent("some.other.action"));
		// Still GONE, so the unknown action drew nothing.
		assertEquals(View.GONE, widgets.getViewFor(one).findViewById(R.id.id_none_kaka_illu).getVisibility());

		// The alarm action redraws every placed widget before onReceive returns.
		new AlarmBroadcastReceiver().onReceive(app, new Intent("kaka.alwayson.alarm.action"));
		assertRedrawn(placed);

		// the refresh service's background task refreshes them at once
		hideIllustrations(placed);
		// The COMMAND_KEY extra chooses the background-task branch of the service.
		Intent task = new Intent(app, RefreshFeedService.class)
				.putExtra(RefreshFeedService.COMMAND_KEY, RefreshFeedService.BACKGROUND_TASK);
		// create and then startCommand (flags 0, start id 1) run onCreate and onStartCommand on
		// this thread, so the check right after needs no waiting.
		ServiceController<RefreshFeedService> service = Robolectric.buildService(RefreshFeedService.class, task).create().startCommand(0, 1);
		assertRedrawn(placed);
		// Destroying the service keeps it from outliving the test.
		service.destroy();
	}

	@Test
	public void aLoggedInCameraWidgetDrawsTheUsersTwoWeeksATapCarriesItsGotoToTheFeedAndTheFeedRedrawsIt() throws Exception {
		// Points the app's server setting at a KakaServer started for this test.
		AppStores.serverEnvStore.getEntity().setServer(KakaServer.start());
		// login returns the uid at index 0 and the session at index 1, and both are copied into
		// the app's user.
		String[] session = KakaServer.login("+8613800000041", SDKInitHelper.loadDeviceId());
		User user = new User();
		user.uid = session[0];
		user.session = session[1];
		App.instance.setUser(user);

		// The camera widget is placed only after the login, so it fetches the logged-in progress.
		int id = widgets.createWidget(WidgetSmallCamera.class, R.layout.widget_small_camera);
		// The progress view turns visible only when the server's response has been drawn.
		waitFor("the progress from v1/widget/listWidgetUserKakaProgress",
				() -> widgets.getViewFor(id).findViewById(R.id.id_progress).getVisibility() == View.VISIBLE);
		View view = widgets.getViewFor(id);
		// Logged-in content replaces the logged-out illustration.
		assertEquals(View.GONE, view.findViewById(R.id.id_none_kaka_illu).getVisibility());
		// The counter shows "0" because this user has published nothing yet.
		assertEquals("0", ((TextView) view.findViewById(R.id.id_title)).getText().toString());
		assertEquals("连续咔咔天数", ((TextView) view.findViewById(R.id.id_content)).getText().toString());
		// The fetched response is cached in the widget store.
		assertNotNull(AppStores.appWidgetStore.getEntity().smallCameraResponse);

		view.findViewById(R.id.id_small_camera_card).performClick();
		Intent started = shadowOf(app).getNextStartedActivity();
		// A tap opens the feed, not the splash, and the two extras carry the widget's goto link.
		assertEquals(MainFeedActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("key_goto_from_widget", started.getStringExtra("key_goto_from"));
		assertEquals("genz://camera", started.getStringExtra("key_goto_from_widget"));

		// the feed redraws the widgets as it starts
		RemoteViews hidden = new RemoteViews(app.getPackageName(), R.layout.widget_small_camera);
		hidden.setViewVisibility(R.id.id_progress, View.GONE);
		AppWidgetManager.getInstance(app).updateAppWidget(id, hidden);
		// setup runs the feed through create, start and resume, and the widget update is started
		// as it starts.
		Robolectric.buildActivity(MainFeedActivity.class, started).setup();
		waitFor("the feed's widget update", () -> widgets.getViewFor(id).findViewById(R.id.id_progress).getVisibility() == View.VISIBLE);
	}

	/** Uploads a photo as this user and returns its name, as the camera does before publishing. */
	private static String upload(String base, String[] session) throws Exception {
		// A blank 32-by-32 PNG is enough image data for the server to accept the upload.
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
		// Session.upload returns the name the server stores the file under, which publish sends as
		// a form field.
		return Session.upload(session, null, "photo.png", png.toByteArray());
	}

	private static void publish(String base, String[] session, String title) throws Exception {
		// Two separate uploads fill the primary and secondary slots, because a moment holds a
		// photo pair.
		RequestBody form = new FormBody.Builder().add("primary", upload(base, session)).add("secondary", upload(base, session))
				.add("title", title).add("show_type", "2").build();
		// The session id at index 1 authenticates the request as the friend.
		Request request = new Request.Builder().url(base + "v1/moment/publish").post(form).header("Cookie", "SESSIONID=" + session[1]).build();
		// The response is closed right away, so its connection is released.
		new OkHttpClient().newCall(request).execute().close();
	}

	/**
	 * True only when every given ImageView holds a BitmapDrawable, meaning a decoded photo has
	 * been set; it is also true when no ids are given.
	 */
	private static boolean drawn(View widget, int... images) {
		for (int image : images) {
			if (!(((ImageView) widget.findViewById(image)).getDrawable() instanceof BitmapDrawable)) {
				return false;
			}
		}
		return true;
	}

	@Test
	public void placedFeedWidgetsDrawTheFriendsPhotosFromTheServer() throws Exception {
		// useServer returns the base URL that the raw publish requests below are built on.
		String base = Session.useServer();
		// Seeds two users, the first of whom lists the second as a friend.
		KakaServer.seed("{\"users\":[{\"phone\":\"+8613800000043\",\"friends\":[\"+8613800000044\"]},{\"phone\":\"+8613800000044\"}]}");
		String[] friend = KakaServer.login("+8613800000044", "friend-device");
		publish(base, friend, "first");
		publish(base, friend, "second");
		// Signs the app in as the first user, so the widgets draw the friend's moments.
		Session.signIn("+8613800000043", "Me");

		int user = widgets.createWidget(WidgetSmallUser.class, R.layout.widget_small_user);
		int feed = widgets.createWidget(WidgetSmallFeed.class, R.layout.widget_small_feed);
		int bigOne = widgets.createWidget(WidgetBigOneFeed.class, R.layout.widget_big_one_feed);
		int bigTwo = widgets.createWidget(WidgetBigTwoFeed.class, R.layout.widget_big_two_feed);
		// A single wait covers all four widgets, because each one fetches and draws on its own.
		waitFor("the friends' photos from v1/widget/listWidgetData", () -> drawn(widgets.getViewFor(user), R.id.id_iv_one)
				&& drawn(widgets.getViewFor(feed), R.id.id_iv_one, R.id.id_iv_two)
				&& drawn(widgets.getViewFor(bigOne), R.id.id_iv_left, R.id.id_iv_right)
				&& drawn(widgets.getViewFor(bigTwo), R.id.id_iv_left, R.id.id_iv_right));
		assertEquals(View.GONE, widgets.getViewFor(feed).findViewById(R.id.id_none_kaka_illu).getVisibility());
		// The newest moment is drawn first, so the single-photo feed widget shows "second".
		assertEquals("second", ((TextView) widgets.getViewFor(feed).findViewById(R.id.id_title)).getText().toString());
		View two = widgets.getViewFor(bigTwo);
		// The big two-cell widget lists moments newest first, so "second" is in cell one and
		// "first" in cell two.
		assertEquals("second", ((TextView) two.findViewById(R.id.id_cell_one_title)).getText().toString());
		assertEquals("first", ((TextView) two.findViewById(R.id.id_cell_two_title)).getText().toString());

		// the second card opens the second moment from the feed
		two.findViewById(R.id.id_card_two).performClick();
		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(MainFeedActivity.class.getName(), started.getComponent().getClassName());
		// The goto link names the moment by id, so it opens that moment in the feed.
		assertTrue(started.getStringExtra("key_goto_from_widget").startsWith("genz://moment?id="));
	}
}
