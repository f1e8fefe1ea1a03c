/*
 * Checks that a page visit and a click, tracked through TrackEvent, reach the test server as two
 * uploaded events. setUp starts the server, points the app at it and logs a user in, and logOut
 * undoes the login after each test. uploaded reads the server's stored log list through
 * reflection, and the test polls that list, running the main looper each time, until both new
 * events have arrived or ten seconds pass.
 */
package app.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lanredor.kaka.App;
import com.lanredor.kaka.network.User;
import com.lanredor.kaka.server.KakaServer;

import app.prefs.AppStores;

import java.lang.reflect.Field;
import java.util.List;

import org.json.JSONObject;
import app.core.nav.GotoUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A screen visit and a click are each uploaded to v1/app/logUpload as one event, with the user,
 * the page, the action and its arguments, and the server stand-in keeps them.
 */
@RunWith(RobolectricTestRunner.class)
public class TrackerTest {
	/**
	 * The logged-in user's id; every uploaded event must carry it as user_id.
	 */
	private String uid;

	/** The login a test made would otherwise outlive it (statics stay in Robolectric's sandbox). */
	@After
	public void logOut() {
		GotoUtil.logout(null);
	}

	@Before
	public void setUp() {
		AppStores.serverEnvStore.getEntity().setServer(KakaServer.start());
		// login returns the uid first and the session second; both go into the app's current User.
		String[] login = KakaServer.login("+8613800000071", "tracker-test");
		uid = login[0];
		User user = new User();
		user.setUid(uid);
		user.setSession(login[1]);
		App.instance.setUser(user);
	}

	/**
	 * Walks through reflection from the server's static "running" field to its store and then to
	 * the "logs" list, and returns that list itself, so later calls see new uploads.
	 */
	@SuppressWarnings("unchecked")
	private static List<String> uploaded() throws Exception {
		Field running = KakaServer.class.getDeclaredField("running");
		running.setAccessible(true);
		Object server = running.get(null);
		Field store = server.getClass().getDeclaredField("store");
		store.setAccessible(true);
		Object st = store.get(server);
		Field logs = st.getClass().getDeclaredField("logs");
		logs.setAccessible(true);
		return (List<String>) logs.get(st);
	}

	@Test
	public void aVisitAndAClickAreUploadedAndStored() throws Exception {
		// Counting first means uploads left from earlier tests in the same run are not mistaken
		// for these two.
		int before = uploaded().size();
		TrackEvent.PROFILE_SHOW.track(TrackPage.HOME);
		TrackEvent.FEED_SHARE.track(TrackPage.HOME, "moment_id", "m1");

		long end = System.currentTimeMillis() + 10_000;
		while (uploaded().size() < before + 2) {
			if (System.currentTimeMillis() > end) {
				fail("events not uploaded");
			}
			Thread.sleep(20);
			// Idling the paused main looper on each round lets work posted to the main thread run,
			// so the upload can finish while the test waits.
			shadowOf(Looper.getMainLooper()).idle();
		}
		// Only the two new entries are checked; their order is not assumed, so each one is matched
		// by its action.
		List<String> logs = uploaded().subList(before, before + 2);
		boolean sawShow = false;
		boolean sawClick = false;
		for (String log : logs) {
			JSONObject event = new JSONObject(log);
			assertEquals(uid, event.getString("user_id"));
			// TrackPage.HOME is expected to appear as the page "default.home".
			assertEquals("default.home", event.getJSONObject("event_body_map").getString("page"));
			String action = event.getJSONObject("event_body_map").getString("action");
			if (action.equals(TrackEvent.PROFILE_SHOW.getAction())) {
				sawShow = true;
				assertEquals(EventType.SHOW.getType(), event.getString("event_type"));
			} else if (action.equals(TrackEvent.FEED_SHARE.getAction())) {
				sawClick = true;
				assertEquals(EventType.CLICK.getType(), event.getString("event_type"));
				assertEquals("m1", event.getJSONObject("args_map").getString("moment_id"));
			}
		}
		// Both flags are needed, so two copies of one event would not pass.
		assertTrue(sawShow && sawClick);
	}
}
