package app.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import com.galravan.photon.push.notification.MoNotify;
import com.lanredor.kaka.App;
import com.lanredor.kaka.business.push.NotificationClickReceiver;
import com.lanredor.kaka.network.NetServices;
import com.lanredor.kaka.network.User;
import com.lanredor.kaka.sdk.SDKInitHelper;
import com.lanredor.kaka.server.KakaServer;
import com.lanredor.kaka.util.gotox.scheme.OutSideSchemaAgentActivity;

import app.badge.BadgeManager;
import app.core.nav.GotoUtil;
import app.prefs.AppStores;

import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Push against the server stand-in: once started (after consent) the push SDK's token reaches
 * v1/login/pushToken; the settings "test push" comes back through the push service as a
 * notification on the app's channel, with the badge counting it; its tap, and the click receiver,
 * open its target.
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
		AppStores.serverEnvStore.getEntity().setServer(KakaServer.start());
		String[] session = KakaServer.login("+8613800000051", SDKInitHelper.loadDeviceId());
		User user = new User();
		user.uid = session[0];
		user.session = session[1];
		App.instance.setUser(user);
		// the manager is one per process: start it afresh for each test
		push = PushManager.getInstance();
		push.channelsCreated = false;
		push.pushToken = null;
		push.tokenRegistered = false;
		BadgeManager.badgeNumber = 0;
	}

	private static void waitFor(String what, BooleanSupplier done) throws InterruptedException {
		long end = System.currentTimeMillis() + 10_000;
		while (!done.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				fail("timed out waiting for " + what);
			}
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@Test
	public void theTokenReachesTheServerAndTheTestPushIsShownOnItsChannel() throws Exception {
		push.init2(app);
		NotificationManager manager = app.getSystemService(NotificationManager.class);
		assertNotNull(manager.getNotificationChannel(app.getPackageName()));
		assertNotNull(manager.getNotificationChannel("takephoto_open"));
		assertNotNull(manager.getNotificationChannel("flash"));

		waitFor("the token from the push SDK", () -> push.pushToken != null && push.tokenRegistered);
		// the server sends the test push only once it holds the device's token
		waitFor("the token on the server", () -> NetServices.getKaServerApi().testSystemPush().toBlocking().first().getEc() == 0);
		waitFor("the pushed notification", () -> !shadowOf(manager).getAllNotifications().isEmpty());

		List<Notification> shown = shadowOf(manager).getAllNotifications();
		assertEquals(1, shown.size());
		Notification notification = shown.get(0);
		assertEquals(app.getPackageName(), notification.getChannelId());
		assertEquals("测试推送", notification.extras.getString(Notification.EXTRA_TITLE));
		assertEquals(1, BadgeManager.badgeNumber);

		notification.contentIntent.send();
		Intent opened = shadowOf(app).getNextStartedActivity();
		assertEquals(OutSideSchemaAgentActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals("genz://main", opened.getStringExtra("goto"));
	}

	@Test
	public void theClickReceiverOpensTheNotificationsTarget() {
		MoNotify notify = new MoNotify();
		notify.id = "n1";
		Intent click = new Intent(app, NotificationClickReceiver.class);
		click.putExtra("goto", "genz://main");
		click.putExtra("notify", notify);
		new NotificationClickReceiver().onReceive(app, click);
		Intent opened = shadowOf(app).getNextStartedActivity();
		assertEquals(GotoUtil.MAIN_FEED, opened.getComponent().getClassName());
	}
}
