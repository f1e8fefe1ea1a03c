package com.lanredor.kaka.util.gotox.scheme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.lanredor.kaka.App;
import com.lanredor.kaka.business.splash.SplashActivity;
import com.lanredor.kaka.network.User;
import com.lanredor.kaka.util.AppForegroundDetector;

import app.core.nav.GotoUtil;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A genz:// link from outside (or a push tap) opens the splash for a user who is not signed in;
 * for a signed-in user it rebuilds the stack when the feed isn't running, then opens its target.
 */
@RunWith(RobolectricTestRunner.class)
public class OutSideSchemaAgentActivityTest {
    /**
     * The uid 3 in the query is expected back as the "uid" extra of the target intent.
     */
    private static final Uri LINK = Uri.parse("genz://profile?uid=3");
    private Application app;

    /** The login a test made would otherwise outlive it (statics stay in Robolectric's sandbox). */
    @After
    public void logOut() {
        // logout(null) clears the user that signIn or a test stored in App.instance.
        GotoUtil.logout(null);
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // one detector per process: give this test's application a fresh one
        Field detector = AppForegroundDetector.class.getDeclaredField("sDetector");
        detector.setAccessible(true);
        // The static detector is cleared so that register attaches a new one to this test's
        // application instead of keeping one from an earlier test.
        detector.set(null, null);
        AppForegroundDetector.register(app);
    }

    /** The screen the user sees meanwhile (the rebuilt stack, or the running feed). */
    private void visibleScreen() {
        // A resumed activity makes the detector report the app in front, which the delayed target
        // opening appears to wait for.
        Robolectric.buildActivity(Activity.class).setup();
        // Clears the intents started so far, so targetAfterDelay returns only what the delay
        // starts.
        shadowOf(app).clearNextStartedActivities();
    }

    private void signIn() {
        User user = new User();
        user.setUid("9");
        user.setSession("s-9");
        // A user with both a uid and a session counts as signed in; the empty User in the first
        // test does not.
        App.instance.setUser(user);
    }

    private void runningTask(String baseActivity) {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.baseActivity = new ComponentName(app, baseActivity);
        task.numActivities = 1;
        ActivityManager manager = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        // The agent sees exactly one task; a launcher base means the feed is not running, and a
        // MAIN_FEED base means it is.
        shadowOf(manager).setTasks(Collections.singletonList(task));
    }

    private OutSideSchemaAgentActivity open() {
        // Only create() runs, so the tests see what the agent starts in onCreate without resuming
        // it.
        return Robolectric.buildActivity(OutSideSchemaAgentActivity.class, new Intent(Intent.ACTION_VIEW, LINK)).create().get();
    }

    private Intent targetAfterDelay() {
        // Runs the main-looper tasks due within the next second, which includes the delayed start
        // of the target.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void aUserWhoIsNotSignedInLandsOnTheSplash() {
        App.instance.setUser(new User());
        OutSideSchemaAgentActivity agent = open();
        assertEquals(SplashActivity.class.getName(), shadowOf(agent).getNextStartedActivity().getComponent().getClassName());
        // A user who is not signed in gets only the splash; nothing opens after the delay.
        assertNull(targetAfterDelay());
    }

    @Test
    public void aSignedInUserGetsTheStackRebuiltThenTheTarget() {
        signIn();
        runningTask("com.android.launcher.Launcher");
        OutSideSchemaAgentActivity agent = open();
        assertEquals(SplashActivity.class.getName(), shadowOf(agent).getNextStartedActivity().getComponent().getClassName());
        // The agent finishes itself after handing off to the splash.
        assertTrue(agent.isFinishing());
        visibleScreen();
        Intent target = targetAfterDelay();
        assertEquals("com.lanredor.kaka.business.me.MeActivity", target.getComponent().getClassName());
        assertEquals("3", target.getStringExtra("uid"));
    }

    @Test
    public void withTheFeedRunningOnlyTheTargetOpens() {
        signIn();
        runningTask(GotoUtil.MAIN_FEED);
        OutSideSchemaAgentActivity agent = open();
        // With the feed already running, the agent starts nothing itself; only the delayed target
        // follows.
        assertNull(shadowOf(agent).getNextStartedActivity());
        visibleScreen();
        assertEquals("3", targetAfterDelay().getStringExtra("uid"));
    }
}
