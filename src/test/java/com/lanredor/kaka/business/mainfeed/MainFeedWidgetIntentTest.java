package com.lanredor.kaka.business.mainfeed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import app.core.nav.GotoUtil;

import java.lang.reflect.Method;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A widget tap (or a scheme launch) reaches the main feed with its gotoX in the extras; the feed
 * routes it a moment later and drops the extras so it is not routed twice.
 */
@RunWith(RobolectricTestRunner.class)
public class MainFeedWidgetIntentTest {

    @Test
    @SuppressWarnings("unchecked")
    public void aWidgetTapOpensItsTargetFromTheFeed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Class<? extends Activity> feedClass = (Class<? extends Activity>) Class.forName(GotoUtil.MAIN_FEED);
        Intent intent = new Intent(app, feedClass)
                .putExtra("key_goto_from", "key_goto_from_widget")
                .putExtra("key_goto_from_widget", "genz://profile?uid=21");
        Activity feed = Robolectric.buildActivity(feedClass, intent).get();
        Method handleWidgetIntent = feedClass.getMethod("handleWidgetIntent", Intent.class);

        handleWidgetIntent.invoke(feed, intent);
        assertFalse(intent.hasExtra("key_goto_from_widget"));
        assertNull(shadowOf(app).getNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        Intent target = shadowOf(app).getNextStartedActivity();
        assertEquals("com.lanredor.kaka.business.me.MeActivity", target.getComponent().getClassName());
        assertEquals("21", target.getStringExtra("uid"));

        // any other launch of the feed routes nothing
        handleWidgetIntent.invoke(feed, new Intent(app, feedClass).putExtra("key_goto_from_widget", "genz://profile?uid=22"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
