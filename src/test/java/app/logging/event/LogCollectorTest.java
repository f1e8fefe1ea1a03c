package app.logging.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import app.cache.CacheDirs;
import app.web.capture.DownloadSettings;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The event log writes its events in batches of three to log.mk in the kit's log directory, one
 * JSON object keyed by each event's time, and a later batch is merged into the same object; a
 * disabled collector takes nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class LogCollectorTest {
	private File logFile;

	@Before
	public void setUp() {
		DownloadSettings.init(RuntimeEnvironment.getApplication());
		logFile = new File(CacheDirs.getLogDir(), "log.mk");
		logFile.delete();
	}

	private static WolfgameStartLog event(long start) throws InterruptedException {
		Thread.sleep(2);
		WolfgameStartLog log = new WolfgameStartLog();
		log.bid = "kaka";
		log.url = "https://example.invalid/page";
		log.startTime2 = start;
		log.markStart();
		log.markEnd();
		return log;
	}

	private JSONObject waitForEntries(int n) throws Exception {
		long end = System.currentTimeMillis() + 10_000;
		while (true) {
			if (logFile.length() > 0) {
				JSONObject json = new JSONObject(new String(Files.readAllBytes(logFile.toPath()), StandardCharsets.UTF_8));
				if (json.length() >= n) {
					return json;
				}
			}
			if (System.currentTimeMillis() > end) {
				fail("log.mk does not hold " + n + " entries");
			}
			Thread.sleep(20);
		}
	}

	@Test
	public void eventsAreWrittenInBatchesOfThreeAndMerged() throws Exception {
		LogCollector collector = new LogCollector();
		collector.enabled = true;
		assertTrue(collector.add(event(1)));
		assertTrue(collector.add(event(2)));
		assertFalse(logFile.exists() && logFile.length() > 0);
		assertTrue(collector.add(event(3)));
		JSONObject first = waitForEntries(3);
		for (String key : iterable(first)) {
			JSONObject entry = first.getJSONObject(key);
			assertEquals("wolfgame_start_time", entry.getString("name"));
			assertEquals("kaka", entry.getString("bid"));
		}

		collector.add(event(4));
		collector.add(event(5));
		collector.add(event(6));
		assertEquals(6, waitForEntries(6).length());
	}

	@Test
	public void aDisabledCollectorTakesNothing() throws Exception {
		LogCollector collector = new LogCollector();
		assertFalse(collector.add(event(1)));
		assertFalse(collector.put("key", event(2)));
	}

	private static Iterable<String> iterable(JSONObject json) {
		return json::keys;
	}
}
