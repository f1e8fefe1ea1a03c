/*
 * Drives phone login end to end against the server from KakaServer.start(), which prints each
 * verification code to this process's standard output. The test captures that output to read the
 * code, enters a wrong code first, then the right one, and checks sign-in. It then walks
 * NickNameActivity's checks for an empty nickname and a missing avatar before finishing on the
 * main feed. setUp points the server setting at a freshly started server and resets prefs,
 * first-setup and the user. waitFor polls in real time because the server replies come back
 * asynchronously.
 */
package com.lanredor.kaka.business.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.lanredor.kaka.App;
import com.lanredor.kaka.R;
import com.lanredor.kaka.business.splash.SplashActivity;
import com.lanredor.kaka.business.torrilio.TakePhotoDialog;
import com.lanredor.kaka.host.Session;
import com.lanredor.kaka.network.User;
import com.lanredor.kaka.server.KakaServer;

import app.core.nav.GotoUtil;
import app.prefs.AppStores;
import app.settings.SettingsStore;
import app.util.KakaUtils;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Phone login against the server stand-in: a number gets a code, a wrong code is refused and the
 * right one signs in; a new user then picks a nickname and lands on the main feed.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneRegisterActivityTest {
    /**
     * Matches the server's log line. Group 1 is the number without +86, group 2 the six-digit
     * code; for example "verify code for +8613800000123 (login): 482913" gives "13800000123" and
     * "482913".
     */
    private static final Pattern CODE = Pattern.compile("verify code for \\+86(\\d+) \\(login\\): (\\d{6})");
    private Application app;

    /** The login a test made would otherwise outlive it (statics stay in Robolectric's sandbox). */
    @After
    public void logOut() {
        GotoUtil.logout(null);
    }

    @Before
    public void setUp() {
        // The server must be set before any activity is built, so that its requests go to this
        // server.
        app = RuntimeEnvironment.getApplication();
        AppStores.serverEnvStore.getEntity().setServer(KakaServer.start());
        SettingsStore.systemPrefs.edit().clear().commit();
        // The first-setup flag is a process-wide subject, so it is reset for each test.
        SplashActivity.isFirstSetup.onNext(Boolean.TRUE);
        App.instance.setUser(new User());
    }

    /**
     * Polls done until it is true or 10 s of wall-clock time have passed. Each round sleeps 20 ms,
     * so background work gets real time, then idles the main looper to run what that work posted.
     * On timeout it fails and puts the latest toast in the message to show where the flow stopped.
     */
    private static void waitFor(String what, BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what + " (" + toast() + ")");
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Returns the text of the most recent toast, or null if none was shown.
     */
    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void theRightCodeSignsInAndANewUserPicksANickname() throws Exception {
        PhoneRegisterActivity activity = Robolectric.buildActivity(PhoneRegisterActivity.class).setup().get();
        activity.agreementCheck.setChecked(true);
        activity.phoneInput.setText("13800000123");

        // the stand-in keeps the code and shows it in its log
        PrintStream out = System.out;
        // Autoflush is on, so each line the server prints reaches the buffer at once.
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setOut(new PrintStream(log, true));
        try {
            activity.findViewById(R.id.send_code).performClick();
            // The send button is disabled as soon as it is tapped, before the server answers.
            assertFalse(activity.sendCodeButton.view.isEnabled());
            waitFor("the code", () -> "验证码已成功发送".equals(toast()));
        } finally {
            // Restoring stdout in finally keeps it from staying redirected when the wait fails.
            System.setOut(out);
        }
        Matcher matcher = CODE.matcher(log.toString());
        // The failure message is the whole captured log, so a changed log format shows what was
        // printed.
        assertTrue(log.toString(), matcher.find());
        assertEquals("13800000123", matcher.group(1));
        String code = matcher.group(2);

        // Picks a code that surely differs from the real one: "111111" if the real code is
        // "000000", "000000" otherwise.
        activity.codeInput.setText(code.equals("000000") ? "111111" : "000000");
        activity.findViewById(R.id.login_button).performClick();
        waitFor("the refusal", () -> "验证码错误".equals(toast()));
        // A refused code leaves the user signed out and starts no activity.
        assertFalse(App.instance.isLoggedIn());
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity.codeInput.setText(code);
        activity.findViewById(R.id.login_button).performClick();
        waitFor("the sign-in", App.instance::isLoggedIn);
        assertTrue(App.instance.isLoggedIn());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NickNameActivity.class.getName(), next.getComponent().getClassName());

        // The nickname screen is built from the very intent the login started.
        NickNameActivity nickName = Robolectric.buildActivity(NickNameActivity.class, next).setup().get();
        // With no nickname, done only toasts nickname_empty; with a name but no avatar, it toasts
        // avatar_empty and the activity stays open.
        nickName.findViewById(R.id.done_button).performClick();
        assertEquals(app.getString(R.string.nickname_empty), toast());
        nickName.nameInput.setText("Ann");
        nickName.findViewById(R.id.done_button).performClick();
        assertEquals(app.getString(R.string.avatar_empty), toast());
        assertFalse(nickName.isFinishing());
        // the avatar: a photo from the camera sheet, uploaded with the update
        shadowOf(app).grantPermissions("android.permission.CAMERA");
        nickName.avatarView.performClick();
        waitFor("the camera sheet", () -> nickName.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof TakePhotoDialog));
        TakePhotoDialog camera = (TakePhotoDialog) nickName.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof TakePhotoDialog).findFirst().get();
        Session.takePhoto(camera);
        // The photo from the camera sheet must leave avatarPath set before done can succeed.
        assertNotNull(nickName.avatarPath);

        nickName.findViewById(R.id.done_button).performClick();
        // The profile update is asynchronous; the activity finishing marks the end of it.
        waitFor("the main feed", () -> nickName.isFinishing());

        // Both the nickname and an avatar must be stored on the user after the update.
        assertEquals("Ann", App.instance.getUser().getNickname());
        assertNotNull(App.instance.getUser().getAvatar());
        assertTrue(KakaUtils.isLoggedIn());
        Intent feed = shadowOf(nickName).getNextStartedActivity();
        assertNotNull(feed);
        assertEquals(GotoUtil.MAIN_FEED, feed.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK makes the feed replace the whole task, so the login screens are
        // no longer behind it.
        assertTrue((feed.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }
}
