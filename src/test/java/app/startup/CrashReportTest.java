package app.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import com.lanredor.kaka.sdk.SDKInitHelper;
import com.mm.rifle.Rifle;
import com.mm.rifle.log.CrashEventManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * Once the SDKs are started, an uncaught exception goes to the crash reporter with the user id the
 * app set, is logged by it, and is then passed on to the handler that was there before; the crash
 * events of the bundled SDK part carry the same user.
 */
@RunWith(RobolectricTestRunner.class)
public class CrashReportTest {
	private final Thread.UncaughtExceptionHandler saved = Thread.getDefaultUncaughtExceptionHandler();

	@After
	public void tearDown() {
		Thread.setDefaultUncaughtExceptionHandler(saved);
		SDKInitHelper.Holder.instance.sdksStarted = false;
	}

	@Test
	public void anUncaughtExceptionReachesTheCrashReporterWithTheUser() throws Exception {
		List<Throwable> passedOn = new ArrayList<>();
		Thread.setDefaultUncaughtExceptionHandler((t, e) -> passedOn.add(e));
		SDKInitHelper.Holder.instance.initSdks(RuntimeEnvironment.getApplication(), null);
		Rifle.setUserId("u-crash-1");

		RuntimeException boom = new RuntimeException("boom");
		Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), boom);

		assertEquals(1, passedOn.size());
		assertSame(boom, passedOn.get(0));
		boolean logged = false;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Rifle")) {
			if (item.type == Log.ERROR && item.msg.contains("user u-crash-1") && item.throwable == boom) {
				logged = true;
			}
		}
		assertTrue(logged);
		assertEquals("u-crash-1", CrashEventManager.createEvent(CrashEventManager.TYPE_UPLOAD_RESULT).getString("userId"));
	}
}
