/*
 * Starts the app with privacy consent and a seeded signed-in user, after putting a recording
 * handler in place as the default uncaught-exception handler. It then calls whatever handler
 * startup installed, passing a new exception. The test checks the log lines tagged Rifle via
 * ShadowLog and the first event stored in RifleSharePreference. It also checks that the recorder
 * received that same exception exactly once. tearDown restores the earlier handler and clears the
 * started flag, the consent and the login.
 */
package app.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import com.lanredor.kaka.App;
import com.lanredor.kaka.host.Session;
import com.lanredor.kaka.sdk.SDKInitHelper;
import com.lanredor.kaka.server.KakaServer;
import com.mm.rifle.RifleSharePreference;

import app.core.nav.GotoUtil;
import app.settings.SettingsStore;
import app.util.KakaUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * A start with consent and a signed-in user starts the crash reporter with that user: an uncaught
 * exception reaches the app's crash callback, is logged with the user, kept as a crash event in
 * the reporter's preferences (nothing can be uploaded) and passed on to the handler that was there
 * before.
 */
@RunWith(RobolectricTestRunner.class)
public class CrashReportTest {
	/**
	 * Captured when the test instance is built, before the test body replaces the handler.
	 */
	private final Thread.UncaughtExceptionHandler saved = Thread.getDefaultUncaughtExceptionHandler();

	@After
	public void tearDown() {
		Thread.setDefaultUncaughtExceptionHandler(saved);
		SDKInitHelper.Holder.instance.sdksStarted = false;
		SettingsStore.systemPrefs.edit().remove("grant_user_privacy").commit();
		GotoUtil.logout(null);
	}

	/**
	 * With error null a match needs only the text. Otherwise it also needs the very same throwable
	 * instance, logged at ERROR.
	 */
	private static boolean logged(String text, Throwable error) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Rifle")) {
			if (item.msg.contains(text) && (error == null || item.throwable == error && item.type == Log.ERROR)) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void anUncaughtExceptionReachesTheCrashReporterWithTheUserTheStartSet() throws Exception {
		Session.useServer();
		KakaServer.seed("{\"users\":[{\"phone\":\"+8613800000091\",\"nickname\":\"Me\"}]}");
		String uid = Session.signIn("+8613800000091", "Me")[0];
		KakaUtils.setPrivacyGranted(true);
		List<Throwable> passedOn = new ArrayList<>();
		// This recorder becomes the earlier handler that the crash reporter is expected to pass
		// the exception on to.
		Thread.setDefaultUncaughtExceptionHandler((t, e) -> passedOn.add(e));
		// Cleared so that onCreate starts the SDKs in this test.
		SDKInitHelper.Holder.instance.sdksStarted = false;
		App.instance.onCreate();

		RuntimeException boom = new RuntimeException("boom");
		// Calling the handler directly, rather than throwing, keeps the test thread running.
		Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), boom);

		assertTrue(logged("crash start: JAVA java.lang.RuntimeException: boom", null));
		assertTrue(logged("user " + uid, boom));
		// The stored events form a JSON array, and the crash is its first entry.
		JSONObject event = new JSONArray(RifleSharePreference.getEvent()).getJSONObject(0);
		assertEquals(uid, event.getString("userId"));
		assertTrue(event.getString("zipContent").contains("RuntimeException: boom"));
		assertEquals(1, passedOn.size());
		assertSame(boom, passedOn.get(0));
	}
}
