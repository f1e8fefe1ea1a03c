package app.session;

import static com.lanredor.kaka.host.Session.shown;
import static com.lanredor.kaka.host.Session.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;

import com.galravan.photon.push.notification.MoNotify;
import com.lanredor.kaka.R;
import com.lanredor.kaka.business.contact.pushsettings.PushSettingsFragment;
import com.lanredor.kaka.business.mainfeed.MainFeedActivity;
import com.lanredor.kaka.business.me.MeActivity;
import com.lanredor.kaka.business.settings.SettingsSheetFragment;
import com.lanredor.kaka.host.Session;
import com.lanredor.kaka.network.NetServices;
import com.lanredor.kaka.server.KakaServer;
import com.lanredor.kaka.util.gotox.scheme.OutSideSchemaAgentActivity;

import app.badge.BadgeManager;
import app.core.nav.GotoUtil;
import app.model.text.TextHolder;
import app.profile.SettingItem;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;

/**
 * Push against the server stand-in: the feed starts push and its token reaches v1/login/pushToken;
 * the settings "test push" comes back through the push service as a notification on the app's
 * channel with the user's avatar as its image, the badge counting it; after a logout the next
 * user's token is sent too; a tap, and the click receiver, open the notification's own target. With notifications off the feed's guide sheet leads to the system
 * settings.
 */
@RunWith(RobolectricTestRunner.class)
public class PushManagerTest {
	private Application app;
	private PushManager push;

	/** The login a test made would otherwise outlive it (statics stay in Robolectric's sandbox). */
	@After
	public void logOut() {
		GotoUtil.logout(null);
	}

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		Session.useServer();
		// A phone number new to the server each run. nanoTime 123456789012345 gives 123456789012
		// microseconds, whose last eight digits make +8613256789012.
		String phone = "+86132" + String.format("%08d", System.nanoTime() / 1000 % 100_000_000);
		KakaServer.seed("{\"users\":[{\"phone\":\"" + phone + "\",\"nickname\":\"Pu\"}]}");
		Session.signIn(phone, "Pu");
		// the manager is one per process: start it afresh for each test
		push = PushManager.getInstance();
		// Reset so channels are created and a token is fetched and sent again in this test.
		push.channelsCreated = false;
		push.pushToken = null;
		push.tokenRegistered = false;
		BadgeManager.badgeNumber = 0;
	}

	@Test
	public void theFeedSendsTheTokenAndTheSettingsTestPushIsShownWithTheAvatar() throws Exception {
		// the user's avatar, which the server sends as the push's image
		Bitmap avatar = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
		avatar.eraseColor(0xFF3366CC);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		avatar.compress(Bitmap.CompressFormat.PNG, 100, png);
		String name = NetServices.getKaServerApi().uploadPic(new HashMap<>(), MultipartBody.Part.createFormData("file_block",
				"a.png", RequestBody.create(MediaType.parse("image/png"), png.toByteArray()))).toBlocking().first().data.filename;
		NetServices.getKaServerApi().userUpdate(name).toBlocking().first();

		MainFeedActivity feed = Robolectric.buildActivity(MainFeedActivity.class).setup().get();
		NotificationManager manager = app.getSystemService(NotificationManager.class);
		// The channels exist once the feed is set up, before any push arrives.
		assertNotNull(manager.getNotificationChannel("takephoto_open"));
		assertNotNull(manager.getNotificationChannel("flash"));
		waitFor("the token from the push SDK", () -> push.tokenRegistered);

		feed.onAvatarClick(feed.findViewById(R.id.viewpager));
		MeActivity page = Robolectric.buildActivity(MeActivity.class, shadowOf(feed).getNextStartedActivity()).setup().get();
		page.findViewById(R.id.me_settings).performClick();
		waitFor("the settings sheet", () -> shown(page, SettingsSheetFragment.class) != null);
		shown(page, SettingsSheetFragment.class).getView().findViewWithTag(SettingItem.NOTIFICATION).performClick();
		waitFor("the push settings", () -> shown(page, PushSettingsFragment.class) != null);
		// Cleared here so the count below covers only the test push, not anything shown on the way
		// to the page.
		BadgeManager.badgeNumber = 0;
		shown(page, PushSettingsFragment.class).testPushText.performClick();
		waitFor("the pushed notification", () -> !shadowOf(manager).getAllNotifications().isEmpty());

		Notification notification = shadowOf(manager).getAllNotifications().get(0);
		assertEquals(app.getPackageName(), notification.getChannelId());
		assertEquals("测试推送", notification.extras.getString(Notification.EXTRA_TITLE));
		// The avatar set above comes back as the large icon.
		assertNotNull(notification.getLargeIcon());
		assertEquals(1, BadgeManager.badgeNumber);
	}

	@Test
	public void afterALogoutTheNextUsersTokenReachesTheServer() throws Exception {
		Robolectric.buildActivity(MainFeedActivity.class).setup();
		waitFor("the first user's token", () -> push.tokenRegistered);
		GotoUtil.logout(null);
		String phone = "+86131" + String.format("%08d", System.nanoTime() / 1000 % 100_000_000);
		KakaServer.seed("{\"users\":[{\"phone\":\"" + phone + "\",\"nickname\":\"Second\"}]}");
		Session.signIn(phone, "Second");

		Robolectric.buildActivity(MainFeedActivity.class).setup();
		waitFor("the second user's token", () -> push.tokenRegistered);
		// the server pushes to the second user only once it has their token
		assertEquals("", NetServices.getKaServerApi().testSystemPush().toBlocking().first().getEm());
	}

	@Test
	public void tappingTheNotificationOpensItsTargetThroughTheSchemeActivity() throws Exception {
		MoNotify notify = new MoNotify();
		notify.title = "hi";
		notify.action = "intent:#Intent;S.goto=genz%3A%2F%2Fmain;end";
		notify.channelId = app.getPackageName();
		PushManager.showNotification(app, notify, null);
		// a newer push for another target (the request code is the second it came in)
		Thread.sleep(1_000);
		MoNotify newer = new MoNotify();
		newer.title = "later";
		newer.action = "intent:#Intent;S.goto=genz%3A%2F%2Fcontacts;end";
		newer.channelId = app.getPackageName();
		PushManager.showNotification(app, newer, null);
		List<Notification> shown = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
		assertEquals(2, shown.size());

		// the older one still opens its own target
		shown.stream().filter(n -> "hi".equals(n.extras.getString(Notification.EXTRA_TITLE))).findFirst().get().contentIntent.send();
		Intent opened = shadowOf(app).getNextStartedActivity();
		// The tap reaches the scheme activity first, and that activity routes to the target.
		assertEquals(OutSideSchemaAgentActivity.class.getName(), opened.getComponent().getClassName());
		// the device's task list, with the feed at the bottom of the app's task
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.baseActivity = new android.content.ComponentName(app, GotoUtil.MAIN_FEED);
		task.numActivities = 1;
		shadowOf(app.getSystemService(ActivityManager.class)).setTasks(List.of(task));
		Robolectric.buildActivity(OutSideSchemaAgentActivity.class, opened).setup();
		// getNextStartedActivity takes intents off the queue, so the wait passes over any that
		// start before the feed.
		waitFor("the target", () -> {
			Intent next = shadowOf(app).getNextStartedActivity();
			return next != null && GotoUtil.MAIN_FEED.equals(next.getComponent().getClassName());
		});
	}

	@Test
	public void withNotificationsOffTheFeedsGuideSheetOpensTheSystemSettingsOnce() {
		shadowOf(app.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
		MainFeedActivity feed = Robolectric.buildActivity(MainFeedActivity.class).setup().get();
		// what a finished publish posts (MomentPublishPresenter.onFinishPublish)
		EventBus.getDefault().post(new TextHolder("check_notification"));
		// The event is handled and the sheet shown on the main looper, so it must run before the
		// sheet is looked for.
		shadowOf(Looper.getMainLooper()).idle();
		Dialog sheet = ShadowDialog.getLatestDialog();
		assertTrue(sheet.isShowing());

		sheet.findViewById(R.id.tv_ok).performClick();
		assertFalse(sheet.isShowing());
		// Started from the feed, so the feed's shadow records it, not the application's.
		Intent settings = shadowOf(feed).getNextStartedActivity();
		assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", settings.getAction());
		assertEquals(app.getPackageName(), settings.getStringExtra("android.provider.extra.APP_PACKAGE"));

		// the guide is shown once for a user
		EventBus.getDefault().post(new TextHolder("check_notification"));
		shadowOf(Looper.getMainLooper()).idle();
		// The same dialog is still the latest, so no second sheet was shown.
		assertSame(sheet, ShadowDialog.getLatestDialog());
	}

	@Test
	public void onASamsungTheTapGoesThroughTheClickReceiverToTheTarget() throws Exception {
		// The brand sends the tap through the click receiver instead of the scheme activity.
		// Robolectric resets ShadowBuild after each test.
		ShadowBuild.setBrand("samsung");
		MoNotify notify = new MoNotify();
		notify.action = "intent:#Intent;S.goto=genz%3A%2F%2Fmain;end";
		notify.channelId = app.getPackageName();
		PushManager.showNotification(app, notify, null);
		shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(0).contentIntent.send();
		// The receiver runs on the main looper, so the target starts only after idling.
		shadowOf(Looper.getMainLooper()).idle();
		Intent opened = shadowOf(app).getNextStartedActivity();
		// The receiver opens the feed directly, with no scheme activity in between.
		assertEquals(GotoUtil.MAIN_FEED, opened.getComponent().getClassName());
	}
}
