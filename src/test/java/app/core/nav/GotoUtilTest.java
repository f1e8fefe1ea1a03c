package app.core.nav;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.lanredor.kaka.App;
import com.lanredor.kaka.business.splash.SplashActivity;
import com.lanredor.kaka.network.User;
import com.lanredor.kaka.util.AppForegroundDetector;

import app.settings.SettingsStore;
import app.util.KakaUtils;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The router: each kind of gotoX opens its page with the extras the page reads, anything else
 * opens nothing, outside intents are routed, and logout forgets the session.
 */
@RunWith(RobolectricTestRunner.class)
public class GotoUtilTest {
    private Application app;

    /** The login a test made would otherwise outlive it (statics stay in Robolectric's sandbox). */
    @After
    public void logOut() {
        GotoUtil.logout(null);
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // one detector per process: give this test's application a fresh one
        Field detector = AppForegroundDetector.class.getDeclaredField("sDetector");
        detector.setAccessible(true);
        detector.set(null, null);
        AppForegroundDetector.register(app);
    }

    private Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    private Intent opened(String gotoX, String page) {
        GotoUtil.decodeAndNavigate(gotoX);
        Intent intent = next();
        assertNotNull(gotoX, intent);
        assertEquals(gotoX, page, intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void opensThePageOfEachKindOfGotoX() {
        Intent moment = opened("genz://moment?id=42", GotoUtil.MAIN_FEED);
        assertEquals("FeedDetail", moment.getStringExtra("MainFeed_Target_Page"));
        assertEquals("42", moment.getStringExtra("MainFeed_Target_Page_FeedDetail"));

        Intent profile = opened("genz://profile?uid=7&nickname=Ann", "com.lanredor.kaka.business.me.MeActivity");
        assertEquals("7", profile.getStringExtra("uid"));
        assertEquals("Ann", profile.getStringExtra("nickname"));

        Intent flash = opened("genz://flash?id=3&momentId=9", "com.lanredor.kaka.business.quick_moment.BriviNoDetailActivity");
        assertEquals("3", flash.getStringExtra("event_id"));
        assertEquals("9", flash.getStringExtra("moment_id"));

        opened("genz://main", GotoUtil.MAIN_FEED);

        Intent web = opened("https://h5.app.example/help", GotoUtil.WEB_PAGE);
        assertEquals("https://h5.app.example/help", web.getStringExtra("key_url"));
        Intent webLink = opened("genz://web?url=" + Uri.encode("https://h5.app.example/a?b=1"), GotoUtil.WEB_PAGE);
        assertEquals("https://h5.app.example/a?b=1", webLink.getStringExtra("key_url"));

        // the web pages' own scheme, and a link that comes URL-encoded
        assertEquals("8", opened("kakaapp://profile?uid=8", "com.lanredor.kaka.business.me.MeActivity").getStringExtra("uid"));
        assertEquals("5", opened(Uri.encode("genz://moment?id=5"), GotoUtil.MAIN_FEED).getStringExtra("MainFeed_Target_Page_FeedDetail"));
    }

    @Test
    public void emptyUnknownOrIncompleteGotoXOpensNothing() {
        for (String gotoX : new String[]{null, "", "  ", "genz://nowhere?id=1", "ftp://files.example/a", "not a link",
                "genz://moment", "genz://profile?nickname=Ann", "genz://web"}) {
            GotoUtil.decodeAndNavigate(gotoX);
            assertNull(String.valueOf(gotoX), next());
        }
    }

    @Test
    public void routesThePushGotoOrTheSchemeLinkOfAnIncomingIntent() {
        // no screen is in front, so the main feed opens first and the target on top of it
        GotoUtil.handleIncomingIntent(new Intent().putExtra("goto", "genz://profile?uid=3"));
        Intent profile = next(); // the latest start comes first
        assertEquals("com.lanredor.kaka.business.me.MeActivity", profile.getComponent().getClassName());
        assertEquals("3", profile.getStringExtra("uid"));
        assertEquals(GotoUtil.MAIN_FEED, next().getComponent().getClassName());

        GotoUtil.handleIncomingIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("genz://moment?id=11")));
        assertEquals("11", next().getStringExtra("MainFeed_Target_Page_FeedDetail"));
        assertNull(next());
    }

    @Test
    public void logoutForgetsTheSessionAndRestartsAtTheLauncher() {
        User user = new User();
        user.setUid("12");
        user.setSession("s-12");
        App.instance.setUser(user);
        KakaUtils.saveUserSession(user);
        assertTrue(App.instance.isLoggedIn());
        assertTrue(KakaUtils.isLoggedIn());

        GotoUtil.logout(app);

        assertFalse(App.instance.isLoggedIn());
        assertFalse(KakaUtils.isLoggedIn());
        assertEquals("", SettingsStore.getSystemString("session_id", "x"));
        Intent launcher = next();
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
        assertTrue((launcher.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }
}
