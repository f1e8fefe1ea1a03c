/*
 * Each test drives GotoUtil.decodeAndNavigate with a goto string and then reads back the Intent
 * that the application's Robolectric shadow recorded as the next started activity. The opened
 * helper runs that sequence, checks the target class and returns the Intent so each case can check
 * the extras its page reads. The second test expects no recorded start for any of its inputs.
 */
package app.core.nav;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The router: each kind of gotoX opens its page with the extras the page reads, anything else
 * opens nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class GotoUtilTest {
    private Application app;

    @Before
    public void setUp() {
        // Navigation starts activities from this application, so its shadow is where each start is
        // recorded.
        app = RuntimeEnvironment.getApplication();
    }

    private Intent next() {
        // Takes the oldest recorded start off the shadow's queue, or returns null when there is
        // none, so each call sees only starts made since the previous call.
        return shadowOf(app).getNextStartedActivity();
    }

    private Intent opened(String gotoX, String page) {
        GotoUtil.decodeAndNavigate(gotoX);
        Intent intent = next();
        // The goto string is the assertion message, so a failing case names its own input.
        assertNotNull(gotoX, intent);
        assertEquals(gotoX, page, intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void opensThePageOfEachKindOfGotoX() {
        // The id query value, 42 here, goes into the detail extra, and the target page extra names
        // FeedDetail.
        Intent moment = opened("genz://moment?id=42", GotoUtil.MAIN_FEED);
        assertEquals("FeedDetail", moment.getStringExtra("MainFeed_Target_Page"));
        assertEquals("42", moment.getStringExtra("MainFeed_Target_Page_FeedDetail"));

        Intent profile = opened("genz://profile?uid=7&nickname=Ann", "com.lanredor.kaka.business.me.MeActivity");
        assertEquals("7", profile.getStringExtra("uid"));
        assertEquals("Ann", profile.getStringExtra("nickname"));

        Intent flash = opened("genz://flash?id=3&momentId=9", "com.lanredor.kaka.business.quick_moment.BriviNoDetailActivity");
        assertEquals("3", flash.getStringExtra("event_id"));
        assertEquals("9", flash.getStringExtra("moment_id"));

        // A goto with no parameters still opens the feed.
        opened("genz://main", GotoUtil.MAIN_FEED);

        Intent web = opened("https://h5.app.example/help", GotoUtil.WEB_PAGE);
        assertEquals("https://h5.app.example/help", web.getStringExtra("key_url"));
        // Uri.encode keeps the inner ?b=1 from joining the outer query, and the web page receives
        // the decoded URL.
        Intent webLink = opened("genz://web?url=" + Uri.encode("https://h5.app.example/a?b=1"), GotoUtil.WEB_PAGE);
        assertEquals("https://h5.app.example/a?b=1", webLink.getStringExtra("key_url"));

        // the web pages' own scheme, and a link that comes URL-encoded
        assertEquals("8", opened("kakaapp://profile?uid=8", "com.lanredor.kaka.business.me.MeActivity").getStringExtra("uid"));
        // Here the whole goto string arrives encoded and must be decoded before it is parsed.
        assertEquals("5", opened(Uri.encode("genz://moment?id=5"), GotoUtil.MAIN_FEED).getStringExtra("MainFeed_Target_Page_FeedDetail"));
    }

    @Test
    public void emptyUnknownOrIncompleteGotoXOpensNothing() {
        // The inputs are null, an unknown host, a moment with no id, a profile with no uid, and a
        // web link with no url.
        for (String gotoX : new String[]{null, "genz://nowhere?id=1", "genz://moment", "genz://profile?nickname=Ann", "genz://web"}) {
            GotoUtil.decodeAndNavigate(gotoX);
            assertNull(String.valueOf(gotoX), next());
        }
    }
}
