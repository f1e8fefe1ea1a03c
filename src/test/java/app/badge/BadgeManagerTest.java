/*
 * Checks the app's launcher badge count: each shown notification adds one, an app activity
 * reaching the front resets it to zero, and the count goes to the launcher through whichever
 * BadgeProvider is installed. One test goes through PushManager with the default provider; the
 * other swaps in a provider that sends the count as a broadcast and reads that broadcast back.
 */
package app.badge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import app.badge.vendor.DefaultBadgeProvider;
import app.badge.vendor.SamsungBadgeProvider;
import app.session.PushManager;

import com.galravan.photon.push.notification.MoNotify;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The launcher badge: each shown notification adds one, a screen of the app coming to the front
 * clears it, and the count reaches the launcher the way the maker's launcher takes it.
 */
@RunWith(RobolectricTestRunner.class)
public class BadgeManagerTest {

	@After
	public void resetCount() {
		// The count is static, so it is reset after each test; otherwise one test's count would
		// carry into the next.
		BadgeManager.badgeNumber = 0;
	}

	@Test
	public void theCountFollowsShownNotificationsAndAResumedScreenClearsIt() {
		Application app = RuntimeEnvironment.getApplication();
		// Robolectric reports no known maker, so the badge has no launcher to go to
		assertTrue(BadgeManager.provider instanceof DefaultBadgeProvider);
		MoNotify notify = new MoNotify();
		notify.title = "hi";
		// A notification whose action is an intent URI with a "goto" extra; the same notify object
		// is shown twice.
		notify.action = "intent:#Intent;S.goto=genz%3A%2F%2Fmain;end";
		notify.channelId = app.getPackageName();
		PushManager.showNotification(app, notify, null);
		PushManager.showNotification(app, notify, null);
		assertEquals(2, BadgeManager.badgeNumber);

		// setup drives the activity to resumed, and that resume is what brings the count back to
		// zero.
		Robolectric.buildActivity(Activity.class).setup();
		assertEquals(0, BadgeManager.badgeNumber);
		// The default provider sends nothing, so no broadcast was recorded at all.
		assertTrue(shadowOf(app).getBroadcastIntents().isEmpty());
	}

	@Test
	public void aSamsungLauncherGetsTheCountAsABroadcast() {
		Application app = RuntimeEnvironment.getApplication();
		// The provider is static too, so it is restored in finally even when an assertion fails.
		BadgeProvider before = BadgeManager.provider;
		BadgeManager.provider = new SamsungBadgeProvider();
		try {
			// Two calls from zero end at a count of 2, and that value must be in the last
			// broadcast.
			BadgeManager.INSTANCE.setBadgeNumber();
			BadgeManager.INSTANCE.setBadgeNumber();
			Intent last = lastBadgeIntent(app);
			assertEquals(2, last.getIntExtra("badge_count", -1));
			assertEquals(app.getPackageName(), last.getStringExtra("badge_count_package_name"));
		} finally {
			BadgeManager.provider = before;
		}
	}

	/**
	 * Returns the last recorded badge-count broadcast, skipping any other broadcasts, or null if
	 * none was sent.
	 */
	private static Intent lastBadgeIntent(Application app) {
		List<Intent> sent = shadowOf(app).getBroadcastIntents();
		Intent last = null;
		for (Intent intent : sent) {
			if ("android.intent.action.BADGE_COUNT_UPDATE".equals(intent.getAction())) {
				last = intent;
			}
		}
		return last;
	}
}
