/*
 * Marks the app debuggable, resets the SDK and Radar flags, and runs initSdks so the leak kit is
 * installed; a leak is then handed straight to the kit's listener. The test follows the resulting
 * notification's PendingIntent to LeakListActivity and waits for its adapter to hold one row. It
 * then clicks that row to start LeakDetailActivity and reads the trace lines. tearDown stops every
 * configured kit and clears the started flag, so later tests can initialize again.
 */
package com.galravan.radar.memory.leak;

import static com.lanredor.kaka.host.Session.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.galravan.radar.core.Kit;
import com.galravan.radar.core.R;
import com.galravan.radar.core.Radar;
import com.galravan.radar.memory.leak.bean.LeakEvent;
import com.galravan.radar.memory.leak.bean.LeakEventType;
import com.galravan.radar.memory.leak.view.LeakDetailActivity;
import com.galravan.radar.memory.leak.view.LeakListActivity;
import com.galravan.radar.memory.leak.view.LeakViewManager;
import com.galravan.radar.memory.leakcanary.HeapSnapshot;
import com.galravan.radar.memory.leakcanary.LeakingRef;
import com.lanredor.kaka.sdk.SDKInitHelper;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The leak kit the app starts with its SDKs (in a debuggable build): a leak it records posts the
 * leak-count notification, whose tap opens the leak screen that lists it, and a row opens the
 * leak's trace.
 */
@RunWith(RobolectricTestRunner.class)
public class LeakJobsTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The OR sets the debuggable bit and keeps the other flags.
        app.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        // Flags left set by an earlier test are cleared before initSdks runs.
        SDKInitHelper.Holder.instance.sdksStarted = false;
        Radar.initialized = false;
        SDKInitHelper.Holder.instance.initSdks(app, null);
        // Emptying the list means the count in the title reflects only this test's leak.
        LeakViewManager.getInstance().clearLeaks();
    }

    @After
    public void tearDown() {
        for (Kit kit : Radar.getConfig().getKits()) {
            kit.stop();
        }
        SDKInitHelper.Holder.instance.sdksStarted = false;
    }

    /**
     * Returns the first MemoryLeakKit among the configured kits. If there is none, it throws
     * AssertionError, which fails the test.
     */
    private static MemoryLeakKit leakKit() {
        for (Kit kit : Radar.getConfig().getKits()) {
            if (kit instanceof MemoryLeakKit) {
                return (MemoryLeakKit) kit;
            }
        }
        throw new AssertionError("no leak kit");
    }

    @Test
    public void aRecordedLeakIsListedAndOpensItsTrace() throws Exception {
        // The two references, in this order, become the trace lines that the detail screen shows.
        HeapSnapshot snapshot = new HeapSnapshot(Arrays.asList(new LeakingRef("static App.holder"), new LeakingRef("FeedActivity")));
        // The leak is recorded through the listener, with no heap analysis involved.
        leakKit().listener.onLeak(snapshot, new LeakEvent("Feed", LeakEventType.ACTIVITY, "at Holder.keep"));

        List<Notification> posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, posted.size());
        // After one recorded leak, the title ends with the count ": 1".
        assertTrue(shadowOf(posted.get(0)).getContentTitle().toString().endsWith(": 1"));
        // send fires the notification's PendingIntent, and idle lets the resulting start be
        // recorded.
        posted.get(0).contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(LeakListActivity.class.getName(), open.getComponent().getClassName());
        LeakListActivity list = Robolectric.buildActivity(LeakListActivity.class, open).setup().get();
        ListView rows = list.findViewById(R.id.list);
        // The adapter may be filled later, so the test polls until it exists and holds one row.
        waitFor("the leak row", () -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1);
        // With a null convertView, getView inflates a new row.
        View row = rows.getAdapter().getView(0, null, rows);
        assertEquals("Feed", ((TextView) row.findViewById(R.id.page_name)).getText().toString());

        // A click at position 0 opens that leak's detail.
        rows.performItemClick(row, 0, 0);
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(LeakDetailActivity.class.getName(), detail.getComponent().getClassName());
        LeakDetailActivity trace = Robolectric.buildActivity(LeakDetailActivity.class, detail).setup().get();
        ListView lines = trace.findViewById(R.id.list_view);
        // The three lines here: item 1, "FeedActivity(Feed)", combines the second reference with
        // the page name, and item 2 is the event's own trace string.
        assertEquals(3, lines.getAdapter().getCount());
        assertEquals("FeedActivity(Feed)", lines.getAdapter().getItem(1));
        assertEquals("at Holder.keep", lines.getAdapter().getItem(2));
        assertTrue(!trace.isFinishing());
    }
}
