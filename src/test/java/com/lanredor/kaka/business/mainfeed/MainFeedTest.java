/*
 * Runs the main feed inside Robolectric against the server KakaServer seeds, opening it the way
 * the launcher's button does. setUp seeds three users per test (the user, one friend, one
 * stranger), logs the other two in directly on the server and signs the user in through the app.
 * post and publish then act as any of them over plain HTTP, either to set up data or to check what
 * reached the server. The helpers open the feed, find a tab's TimelineView once it exists, lay out
 * its RecyclerView so cells have holders, and drive popups and alerts. Most steps poll with
 * waitFor because the feed loads asynchronously.
 */
package com.lanredor.kaka.business.mainfeed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.lanredor.kaka.host.Session.shown;
import static com.lanredor.kaka.host.Session.waitFor;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.GridView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanredor.kaka.App;
import com.lanredor.kaka.MainActivity;
import com.lanredor.kaka.R;
import com.lanredor.kaka.business.flash.FeedLateTipsFragment;
import com.lanredor.kaka.business.torrilio.TorriLioPreviewDialog;
import com.lanredor.kaka.host.Session;
import com.lanredor.kaka.host.Windows;
import com.lanredor.kaka.network.timeline.AdItem;
import com.lanredor.kaka.network.timeline.RecUsersItem;
import com.lanredor.kaka.network.timeline.RemindPublishItem;
import com.lanredor.kaka.network.timeline.CommentItem;
import com.lanredor.kaka.business.interact.TorrilioSheetFragment;
import com.lanredor.kaka.network.timeline.MomentItem;
import com.lanredor.kaka.network.timeline.TimelineItem;
import com.lanredor.kaka.server.KakaServer;

import app.feed.holder2.AdViewHolder;
import app.feed.holder2.RecommendViewHolder;
import app.feed.timeline.cell.FriendCenterViewHolder;
import app.feed.timeline.cell.MomentViewHolder;
import app.prefs.AppStores;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import app.core.nav.GotoUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The main feed against the server stand-in, from the launcher's button: the friends tab lists the
 * moments of the user's friends newest first (an empty feed shows its empty state), the discover
 * tab lists public moments, a comment and a photo reaction are posted and listed, one's own moment
 * is deleted, a friend's moment is reported and its author blocked, and the FeedDetail intent opens
 * the single-moment sheet.
 */
@RunWith(RobolectricTestRunner.class)
public class MainFeedTest {
    /**
     * One client shared by every post call. The session cookie each request adds decides which
     * user it acts as.
     */
    private static final OkHttpClient HTTP = new OkHttpClient();
    /**
     * Counter mixed into each phone number, so two tests that read the same clock value still
     * differ in the last digit.
     */
    private static int nextPhone = 0;

    private String base;
    private String mePhone, friendPhone, strangerPhone;
    /**
     * Each holds the login pair the server returns: the uid at [0] and the session id at [1].
     */
    private String[] me, friend, stranger;
    /**
     * The feed's controller, kept so a test can recreate the activity.
     */
    private ActivityController<MainFeedActivity> feedScreen;

    /** The login a test made would otherwise outlive it (statics stay in Robolectric's sandbox). */
    @After
    public void logOut() {
        GotoUtil.logout(null);
    }

    @Before
    public void setUp() {
        // The cast applies to nanoTime % 100000; the result is then multiplied by 10 and the
        // counter's last digit is added. For example, 4321 with counter 3 gives 43213, formatted
        // "00043213", so the three numbers are +8613900043213, +8613800043213 and +8613700043213.
        base = Session.useServer();
        // each test has its own users, as the stand-in keeps its state for the whole run
        int n = (int) (System.nanoTime() % 100000) * 10 + (nextPhone++ % 10);
        mePhone = "+86139" + String.format("%08d", n);
        friendPhone = "+86138" + String.format("%08d", n);
        strangerPhone = "+86137" + String.format("%08d", n);
        // Only the user lists the friend, so the stranger has no friends until a test links them.
        KakaServer.seed("{\"users\":[{\"phone\":\"" + mePhone + "\",\"nickname\":\"Me\",\"friends\":[\"" + friendPhone + "\"]},"
                + "{\"phone\":\"" + friendPhone + "\",\"nickname\":\"Friend\"},"
                + "{\"phone\":\"" + strangerPhone + "\",\"nickname\":\"Stranger\"}]}");
        friend = KakaServer.login(friendPhone, "friend-device");
        stranger = KakaServer.login(strangerPhone, "stranger-device");
        // Only the user signs in through the app, which makes the app's own requests run as this
        // user.
        me = Session.signIn(mePhone, "Me");
    }

    // ---- talking to the stand-in as another user ----

    private JsonObject post(String[] session, String path, String... fields) throws IOException {
        FormBody.Builder form = new FormBody.Builder();
        // Fields come as name and value pairs; with an odd count, the last name would be read past
        // the end of the array.
        for (int i = 0; i < fields.length; i += 2) {
            form.add(fields[i], fields[i + 1]);
        }
        // The session id is sent as the SESSIONID cookie, which is how each request is tied to a
        // user.
        Request request = new Request.Builder().url(base + path).post(form.build())
                .header("Cookie", "SESSIONID=" + session[1]).build();
        try (Response response = HTTP.newCall(request).execute()) {
            JsonObject body = JsonParser.parseString(response.body().string()).getAsJsonObject();
            // Any ec other than 0 fails the test at once, with the whole body as the message, so
            // callers only ever see success replies.
            assertEquals(body.toString(), 0, body.get("ec").getAsInt());
            return body;
        }
    }

    private String publish(String[] session, String title, int showType) throws IOException {
        // show_type 1 makes a public moment that the discover tab lists; 2 makes one for friends
        // only, as the tests below check. The picture keys are "guid-" and "guid2-" plus the
        // title, the names the reminder test uploads images under.
        JsonObject body = post(session, "v1/moment/publish", "primary", "guid-" + title, "secondary", "guid2-" + title,
                "title", title, "show_type", String.valueOf(showType));
        JsonObject data = body.getAsJsonObject("data");
        // The moment id is read from data directly or from a nested moment object, whichever shape
        // the reply has.
        return data.has("moment_id") ? data.get("moment_id").getAsString() : data.getAsJsonObject("moment").get("moment_id").getAsString();
    }

    // ---- driving the screens ----

    private MainFeedActivity openFeedFromLauncher() throws InterruptedException {
        MainActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Robolectric records a started activity instead of launching it, so the intent is taken
        // from the launcher's shadow and built here.
        launcher.findViewById(R.id.startMainfeed).performClick();
        Intent started = shadowOf(launcher).getNextStartedActivity();
        assertEquals(MainFeedActivity.class.getName(), started.getComponent().getClassName());
        return startFeed(started);
    }

    private MainFeedActivity startFeed(Intent intent) throws InterruptedException {
        // The controller is stored in feedScreen so a test can recreate this activity.
        feedScreen = Robolectric.buildActivity(MainFeedActivity.class, intent).setup();
        MainFeedActivity activity = feedScreen.get();
        ViewPager2 pager = activity.findViewById(R.id.viewpager);
        // Both the pager's adapter and the friends tab's TimelineView appear after setup, so both
        // are polled.
        waitFor("the tabs", () -> pager.getAdapter() != null && tab(activity, 0) != null);
        return activity;
    }

    /** The friends tab, opened from the launcher, once it lists the moment with this title. */
    private TimelineView friendsFeedShowing(String title) throws InterruptedException {
        TimelineView friends = timeline(openFeedFromLauncher(), 0);
        waitFor(title, () -> titles(friends).contains(title));
        return friends;
    }

    private static TimelineView discoverTab(MainFeedActivity activity) throws InterruptedException {
        // Tapping the tab label brings in the ExploreFragment; it counts only once its
        // timelineView exists.
        activity.findViewById(R.id.tv_explore_tab_text).performClick();
        waitFor("the discover tab", () -> tab(activity, 1) != null);
        return timeline(activity, 1);
    }

    private static Fragment tab(MainFeedActivity activity, int index) {
        // Index 0 means FriendFragment and 1 means ExploreFragment; any other index, or a tab
        // whose timelineView is still null, gives null.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (index == 0 && fragment instanceof FriendFragment && ((FriendFragment) fragment).timelineView != null) {
                return fragment;
            }
            if (index == 1 && fragment instanceof ExploreFragment && ((ExploreFragment) fragment).timelineView != null) {
                return fragment;
            }
        }
        return null;
    }

    private static TimelineView timeline(MainFeedActivity activity, int index) {
        Fragment fragment = tab(activity, index);
        // Callers must wait until tab() is non-null, because a null tab falls into the
        // ExploreFragment branch and reading its timelineView then fails.
        return fragment instanceof FriendFragment ? ((FriendFragment) fragment).timelineView : ((ExploreFragment) fragment).timelineView;
    }

    private static List<MomentItem> moments(TimelineView view) {
        List<MomentItem> moments = new ArrayList<>();
        // Only moment rows count, in adapter order; comments, banners and other cells are left
        // out.
        for (TimelineItem item : view.adapter.items) {
            if (item instanceof MomentItem) {
                moments.add((MomentItem) item);
            }
        }
        return moments;
    }

    private static List<String> titles(TimelineView view) {
        List<String> titles = new ArrayList<>();
        for (MomentItem moment : moments(view)) {
            titles.add(moment.title);
        }
        return titles;
    }

    private static RecyclerView laidOut(TimelineView view) {
        // Holders exist only for laid-out rows. A width of 1080 and a height of up to 100000 let a
        // test-sized feed lay out every row, so findViewHolderForAdapterPosition finds them.
        RecyclerView list = view.recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list;
    }

    /** A tap at the middle of this view, handed down from the list as a touch on the screen is. */
    private static void tap(RecyclerView list, View view) {
        // The view's own bounds are moved into the list's coordinates. For example, a 200x100 view
        // 300 pixels down gives the centre (100, 350).
        Rect at = new Rect(0, 0, view.getWidth(), view.getHeight());
        list.offsetDescendantRectToMyCoords(view, at);
        long now = SystemClock.uptimeMillis();
        // The events go to the list, not the view, so the list's own touch handling sees them as a
        // real tap; the UP comes 50 ms after the DOWN.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at.exactCenterX(), at.exactCenterY(), 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, at.exactCenterX(), at.exactCenterY(), 0));
    }

    /** The laid-out holder of the first item of this class. */
    private static RecyclerView.ViewHolder holderOf(TimelineView view, Class<?> itemClass) {
        RecyclerView list = laidOut(view);
        for (int i = 0; i < view.adapter.items.size(); i++) {
            if (itemClass.isInstance(view.adapter.items.get(i))) {
                // Only the first matching row is used; its holder is null if it lies beyond the
                // laid-out height.
                return list.findViewHolderForAdapterPosition(i);
            }
        }
        // fail throws, so the return after it is never reached.
        fail("no " + itemClass.getSimpleName());
        return null;
    }

    /** The cell of the moment with this title, laid out in the list. */
    private static MomentViewHolder cell(TimelineView view, String title) {
        RecyclerView list = laidOut(view);
        for (int i = 0; i < view.adapter.items.size(); i++) {
            TimelineItem item = view.adapter.items.get(i);
            if (item instanceof MomentItem && title.equals(((MomentItem) item).title)) {
                RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
                // A moment row without a holder fails here, with its title, instead of failing
                // later with a cast or null error.
                assertNotNull("no cell for " + title, holder);
                return (MomentViewHolder) holder;
            }
        }
        fail("no moment " + title);
        return null;
    }

    // ---- the jobs ----

    @Test
    public void theFriendsTabListsFriendsMomentsNewestFirst() throws Exception {
        publish(friend, "older", 2);
        // More than a second between the two publishes gives them distinct times even if times are
        // kept to the second, so newest-first has only one answer.
        Thread.sleep(1100);
        publish(friend, "newer", 2);
        // The exact list asserted below checks both the order and that the stranger's moment is
        // left out.
        publish(stranger, "not a friend", 2);

        MainFeedActivity activity = openFeedFromLauncher();
        TimelineView friends = timeline(activity, 0);
        waitFor("the friends' moments", () -> titles(friends).size() >= 2);

        assertEquals(List.of("newer", "older"), titles(friends));
        assertEquals("Friend", moments(friends).get(0).getUser().getNickname());
        MomentViewHolder cell = cell(friends, "newer");
        assertEquals("Friend", cell.nicknameText.getText().toString());
    }

    @Test
    public void theBadgeCountsNewRequestsAndNoticesEveryTwentySeconds() throws Exception {
        MainFeedActivity activity = openFeedFromLauncher();
        // The badge text is polled until the first count arrives; a count of zero keeps the badge
        // invisible.
        waitFor("the first count", () -> "0".contentEquals(activity.redDotBadge.getText()));
        assertEquals(View.INVISIBLE, activity.redDotBadge.getVisibility());

        // One friend request and one notice are made as other users, so the next count should be
        // 2.
        post(stranger, "v1/relation/apply", "remote_id", me[0]);
        post(friend, "v1/event/noPublishFriendNotify", "remote_id", me[0]);
        // Idling for 20 seconds advances the main looper's clock and runs whatever the feed
        // scheduled within it, including the next count.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        waitFor("the new count", () -> "2".contentEquals(activity.redDotBadge.getText()));
        assertEquals(View.VISIBLE, activity.redDotBadge.getVisibility());
    }

    @Test
    public void anEmptyFriendsFeedShowsItsEmptyState() throws Exception {
        MainFeedActivity activity = openFeedFromLauncher();
        TimelineView friends = timeline(activity, 0);
        // The join button exists only in the empty-state layout; isShown also requires every
        // parent to be visible.
        waitFor("the empty state", () -> friends.loadingLayout.findViewById(R.id.join_button) != null
                && friends.loadingLayout.findViewById(R.id.join_button).isShown());
        assertTrue(moments(friends).isEmpty());
    }

    @Test
    public void theDiscoverTabListsPublicMoments() throws Exception {
        publish(stranger, "public moment", 1);
        publish(stranger, "friends only", 2);

        MainFeedActivity activity = openFeedFromLauncher();
        TimelineView discover = discoverTab(activity);
        waitFor("the public moments", () -> titles(discover).contains("public moment"));
        // This is checked only after the public moment has loaded, so the friends-only one came
        // from the same load and was left out.
        assertFalse(titles(discover).contains("friends only"));
    }

    @Test
    public void aCommentWrittenInTheInputDialogIsPostedAndListed() throws Exception {
        publish(me, "mine", 2);
        publish(friend, "to comment on", 2);

        TimelineView friends = friendsFeedShowing("to comment on");
        MomentViewHolder cell = cell(friends, "to comment on");
        // The id comes from the cell's bound moment and is used afterwards to ask the server for
        // the comments.
        String momentId = cell.moment.getMomentId();

        // The floating button opens the comment dialog, which the cell keeps in commentDialog.
        cell.fabButton.performClick();
        assertNotNull(cell.commentDialog);
        cell.commentDialog.editText.setText("nice one");
        cell.commentDialog.sendButton.performClick();

        // The comment shows up as its own CommentItem row in the adapter, not inside the moment's
        // cell.
        waitFor("the comment in the feed", () -> {
            for (TimelineItem item : friends.adapter.items) {
                if (item instanceof CommentItem && "nice one".equals(((CommentItem) item).getContent())) {
                    return true;
                }
            }
            return false;
        });
        // Read back as the friend: exactly one comment, carrying the typed text.
        JsonArray comments = post(friend, "v1/timeline/comments", "moment_id", momentId, "offset", "0")
                .getAsJsonObject("data").getAsJsonArray("list");
        assertEquals(1, comments.size());
        assertEquals("nice one", comments.get(0).getAsJsonObject().get("content").getAsString());
    }

    @Test
    public void aPhotoReactionIsPostedAndListed() throws Exception {
        publish(me, "mine", 2);
        publish(friend, "to react to", 2);
        // a selfie taken earlier for kamoji 4 (the feed loads this history at start)
        post(me, "v1/moji/submitUseKmoji", "moji_type", "4", "image", "selfie-key");

        TimelineView friends = friendsFeedShowing("to react to");
        MomentViewHolder cell = cell(friends, "to react to");
        String momentId = cell.moment.getMomentId();

        GridView grid = kamojiPanel(cell);
        View selfie = null;
        // torrilio_click_img is taken as marking a cell with a stored selfie. The last visible one
        // is kept, and one selfie was seeded.
        for (int i = 0; i < grid.getChildCount(); i++) {
            View click = grid.getChildAt(i).findViewById(R.id.torrilio_click_img);
            if (click.getVisibility() == View.VISIBLE) {
                selfie = click;
            }
        }
        assertNotNull("no kamoji with a selfie", selfie);
        selfie.performClick();

        // The moment's kamojis list is polled until the posted reaction appears in it.
        waitFor("the reaction on the moment", () -> cell.moment.getKamojis().size() == 1);
        assertEquals("selfie-key", cell.moment.getKamojis().get(0).getImage());
        JsonArray reactions = post(friend, "v1/timeline/realmojis", "moment_id", momentId, "offset", "0")
                .getAsJsonObject("data").getAsJsonArray("list");
        assertEquals(1, reactions.size());
        // moji_type 4 is the type the history entry was stored under.
        assertEquals(4, reactions.get(0).getAsJsonObject().get("moji_type").getAsInt());

        // the pile opens the sheet of reactions, which stays when the screen is recreated
        tap(friends.recyclerView, cell(friends, "to react to").torrilioPile);
        // The pile was looked up through a fresh cell() because the holder may have been rebound.
        // It is tapped through the list's touch path rather than with performClick.
        waitFor("the reactions sheet", () -> shown(feedScreen.get(), TorrilioSheetFragment.class) != null);
        // Recreating the feed checks that the fragment manager restores the sheet; shown() looks
        // in the new activity from feedScreen.get().
        feedScreen.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        TextView title = shown(feedScreen.get(), TorrilioSheetFragment.class).getView().findViewById(R.id.title);
        assertEquals("1个咔moji", title.getText().toString());
    }

    /** The moment's kamoji panel, once its grid has laid out its cells. */
    private static GridView kamojiPanel(MomentViewHolder cell) throws InterruptedException {
        // The toolbar icon opens the panel as a Dialog, taken as the latest dialog Robolectric
        // recorded.
        cell.toolbarIcon.performClick();
        Dialog panel = ShadowDialog.getLatestDialog();
        GridView grid = panel.findViewById(R.id.torrilio_grid);
        waitFor("the kamoji cells", () -> {
            // A GridView creates its child views only when laid out, and its adapter fills later,
            // so measure and layout repeat on every poll until a cell exists.
            grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
            grid.layout(0, 0, 1080, grid.getMeasuredHeight());
            return grid.getChildCount() > 0;
        });
        return grid;
    }

    @Test
    public void aKamojiWithoutASelfieTakesOneWithTheCameraAndKeepsIt() throws Exception {
        publish(friend, "to react to", 2);
        MomentViewHolder cell = cell(friendsFeedShowing("to react to"), "to react to");
        GridView grid = kamojiPanel(cell);
        // The camera permission is granted before the tap, so the flow can reach the camera sheet
        // without asking for it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA");
        // No selfie was seeded in this test, so the first cell's background image is tapped.
        grid.getChildAt(0).findViewById(R.id.torrilio_bg_img).performClick();

        FragmentActivity activity = (FragmentActivity) cell.itemView.getContext();
        // The camera dialog is a fragment of the cell's activity, found by walking that activity's
        // fragments.
        waitFor("the camera sheet", () -> activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof TorriLioPreviewDialog));
        TorriLioPreviewDialog camera = (TorriLioPreviewDialog) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof TorriLioPreviewDialog).findFirst().get();
        assertEquals(View.VISIBLE, camera.getView().findViewById(R.id.sticker_view).getVisibility());
        Session.takePhoto(camera);

        // The selfie must reach the server's history. An IOException during a poll counts as not
        // yet, and the wait goes on.
        waitFor("the selfie kept on the server", () -> {
            try {
                return post(me, "v1/moji/historyKmoji").getAsJsonObject("data").getAsJsonArray("list").size() == 1;
            } catch (IOException e) {
                return false;
            }
        });
        // The same grid cell then shows its selfie without the panel being reopened.
        waitFor("the cell showing the selfie", () -> grid.getChildAt(0).findViewById(R.id.torrilio_click_img).getVisibility() == View.VISIBLE);
    }

    @Test
    public void theFeedDetailIntentOpensThatMomentsSheet() throws Exception {
        String momentId = publish(friend, "detail", 2);

        // a link that starts the feed, and one that reaches the running feed
        assertSheetShows(startFeed(MainFeedActivity.newFeedDetailIntent(App.instance, momentId)), momentId).dismiss();
        // The first sheet, in a feed started from the detail intent, has been dismissed; this
        // second feed comes from the launcher.
        MainFeedActivity activity = openFeedFromLauncher();
        // onNewIntent hands the intent to a feed that is already running.
        activity.onNewIntent(MainFeedActivity.newFeedDetailIntent(activity, momentId));
        assertSheetShows(activity, momentId);
    }

    private static WonderfullMomentFrag assertSheetShows(MainFeedActivity activity, String momentId) throws InterruptedException {
        // The sheet counts only once its view exists, because binding.timelineView is read next.
        waitFor("the sheet", () -> activity.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof WonderfullMomentFrag && f.getView() != null));
        WonderfullMomentFrag sheet = (WonderfullMomentFrag) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof WonderfullMomentFrag).findFirst().get();
        TimelineView view = sheet.binding.timelineView;
        waitFor("the moment in the sheet", () -> titles(view).contains("detail"));
        // The sheet lists exactly one moment, the one whose id was in the intent.
        assertEquals(1, moments(view).size());
        assertEquals(momentId, moments(view).get(0).getMomentId());
        return sheet;
    }


    @Test
    public void remindingAFriendWhoHasNotPostedThenOffersToShareOnesMoment() throws Exception {
        Session.forgetProviderRoots();
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // A blank 60x80 JPEG is uploaded under both keys that publish uses for "mine", so the
        // user's moment has real pictures for the share card.
        Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        Session.upload(me, "guid-mine", "primary.jpg", jpeg.toByteArray());
        Session.upload(me, "guid2-mine", "secondary.jpg", jpeg.toByteArray());
        publish(me, "mine", 2);

        MainFeedActivity activity = openFeedFromLauncher();
        TimelineView friends = timeline(activity, 0);
        waitFor("the reminder cell", () -> friends.adapter.items.stream().anyMatch(i -> i instanceof RemindPublishItem));
        // The seeded friend has not posted, so the reminder cell holds one entry; clicking it
        // sends the reminder.
        FriendCenterViewHolder remind = (FriendCenterViewHolder) holderOf(friends, RemindPublishItem.class);
        assertEquals(1, remind.momentLayout.getChildCount());
        remind.momentLayout.getChildAt(0).performClick();

        waitFor("the share sheet", () -> activity.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof ShareAfterPublishFragment));
        ShareAfterPublishFragment sheet = (ShareAfterPublishFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ShareAfterPublishFragment).findFirst().get();
        // the card (my pictures, the invite QR) is drawn and saved first; neither WeChat nor QQ is here, so "more" is left
        waitFor("the share options", () -> sheet.binding.actionsLayout.getChildCount() == 1);
        // The only option left is the one the existing comment calls "more"; it starts a chooser.
        sheet.binding.actionsLayout.getChildAt(0).performClick();
        // The started activity is a chooser whose EXTRA_INTENT holds the send intent; its stream
        // is a content Uri under the app's own authority.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.lanredor.kaka", ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getAuthority());
        // The friend's notices show that the reminder reached the server.
        JsonArray notices = post(friend, "v1/user/timeline/notices", "offset", "0").getAsJsonObject("data").getAsJsonArray("list");
        assertTrue(notices.toString(), notices.toString().contains("提醒你发布"));
    }

    @Test
    public void aMomentsLabelOpensTheOnTimeRule() throws Exception {
        publish(friend, "on time", 2);

        TimelineView friends = friendsFeedShowing("on time");
        cell(friends, "on time").contentLayout.performClick();

        MainFeedActivity activity = (MainFeedActivity) friends.getContext();
        // \d+ accepts whatever minute count the config supplies; failTipView is null until the
        // sheet's view has been made.
        waitFor("the rule sheet with the config's minutes", () -> activity.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof FeedLateTipsFragment && ((FeedLateTipsFragment) f).failTipView != null
                        && ((FeedLateTipsFragment) f).failTipView.getText().toString().matches("未在收到咔咔通知\\d+分钟内完成拍摄")));
    }


    @Test
    public void aRecommendedFriendOfAFriendIsAskedFromTheFeed() throws Exception {
        // Once the friend applies and the stranger accepts, the two are friends, so the stranger
        // becomes a friend of the user's friend.
        post(friend, "v1/relation/apply", "remote_id", stranger[0]);
        post(stranger, "v1/relation/accept", "remote_id", friend[0]);

        TimelineView friends = timeline(openFeedFromLauncher(), 0);
        waitFor("the recommendation", () -> friends.adapter.items.stream().anyMatch(i -> i instanceof RecUsersItem));
        RecommendViewHolder rec = (RecommendViewHolder) holderOf(friends, RecUsersItem.class);
        // Only the stranger is recommended.
        assertEquals(1, rec.binding.userContainer.getChildCount());
        rec.binding.userContainer.getChildAt(0).performClick();
        // The click opens a popup whose submit button sends the request.
        clickInPopup(R.id.apply_submit);

        waitFor("the request", () -> {
            try {
                // The uid is matched with its quotes, so a longer id containing it cannot pass. An
                // IOException is rethrown, which fails the wait instead of retrying.
                return post(stranger, "v1/relation/requests", "offset", "0").toString().contains("\"" + me[0] + "\"");
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    @Test
    public void aBannerOpensItsLinkAndStaysClosedOnceClosed() throws Exception {
        // The banner id includes the user's uid, so banners seeded by other tests cannot match.
        String id = "banner-" + me[0];
        publish(me, "mine", 2);
        // The goto carries a percent-encoded url parameter, which the web screen receives decoded
        // as key_url.
        KakaServer.seed("{\"banners\":[{\"id\":\"" + id + "\",\"goto\":\"genz://web?url=https%3A%2F%2Fh5.app.example%2Fevent\",\"ratio\":0.3}]}");

        MainFeedActivity activity = openFeedFromLauncher();
        TimelineView friends = timeline(activity, 0);
        waitFor("the banner", () -> friends.adapter.items.stream().anyMatch(i -> i instanceof AdItem && id.equals(((AdItem) i).id)));
        AdViewHolder banner = (AdViewHolder) holderOf(friends, AdItem.class);
        banner.binding.image.performClick();
        // The web screen is started from the App context, so App's shadow holds the intent.
        Intent web = shadowOf(App.instance).getNextStartedActivity();
        assertEquals(GotoUtil.WEB_PAGE, web.getComponent().getClassName());
        assertEquals("https://h5.app.example/event", web.getStringExtra("key_url"));

        banner.binding.closeButton.performClick();
        // Closing the banner removes the AdItem right away; the server's friend feed is then
        // polled until it stops returning the banner id.
        waitFor("the banner to go", () -> friends.adapter.items.stream().noneMatch(i -> i instanceof AdItem));
        waitFor("the close to reach the stand-in", () -> {
            try {
                return !post(me, "v1/timeline/friendV3", "offset", "0").toString().contains(id);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    // ---- popups and alerts ----

    @Test
    public void deletingOnesOwnMomentRemovesIt() throws Exception {
        publish(me, "mine", 2);

        TimelineView friends = friendsFeedShowing("mine");

        // The more button opens a popup window rather than a dialog, so clickInPopup searches the
        // open windows for the delete item.
        cell(friends, "mine").moreButton.performClick();
        clickInPopup(R.id.btn_del);
        confirmAlert();

        waitFor("the moment to go", () -> !titles(friends).contains("mine"));
        JsonObject timeline = post(me, "v1/timeline/friendV3", "offset", "0");
        // The title is matched with its quotes, so only a value equal to "mine" counts.
        assertFalse(timeline.toString().contains("\"mine\""));
    }

    @Test
    public void reportAndBlockReachTheStandIn() throws Exception {
        publish(me, "mine", 2);
        publish(friend, "from a friend", 2);

        TimelineView friends = friendsFeedShowing("from a friend");

        cell(friends, "from a friend").moreButton.performClick();
        clickInPopup(R.id.btn_report);
        confirmAlert();
        // The report ends with a toast; the block later hides the friend's moment and adds one
        // entry to the block list.
        waitFor("the report", () -> "举报成功".equals(ShadowToast.getTextOfLatestToast()));

        // The cell is looked up again because the list may have rebound after the report.
        cell(friends, "from a friend").moreButton.performClick();
        clickInPopup(R.id.btn_block);
        confirmAlert();
        waitFor("the block", () -> !titles(friends).contains("from a friend"));
        JsonArray blocked = post(me, "v1/relation/blockLists", "offset", "0").getAsJsonObject("data").getAsJsonArray("list");
        assertEquals(1, blocked.size());
        assertEquals(friend[0], blocked.get(0).getAsJsonObject().get("uid").getAsString());
    }


    @Test
    public void theOwnerRetitlesAMomentAndSwitchesWhoSeesIt() throws Exception {
        // The moment is published public, so the switch to friends-only below changes who can see
        // it.
        publish(me, "mine", 1);

        TimelineView friends = friendsFeedShowing("mine");
        MomentViewHolder cell = cell(friends, "mine");

        cell.titleText.performClick();
        // The click creates titleDialog, so both its existence and isShowing are polled.
        waitFor("the title editor", () -> cell.titleDialog != null && cell.titleDialog.isShowing());
        cell.titleDialog.editText.setText("renamed");
        cell.titleDialog.sendButton.performClick();
        waitFor("the new title", () -> "renamed".equals(cell.moment.title));
        assertEquals("renamed", cell.titleText.getText().toString());

        cell.moreButton.performClick();
        clickInPopup(R.id.btn_show_private);
        // The alert's positive button carries the private_show string, which findPositive also
        // accepts.
        confirmAlert();
        // showType 2 means friends only; after it, the stranger's discover feed must lack the
        // moment while the user's friend feed still has it.
        waitFor("friends only", () -> cell.moment.getShowType() == 2);
        JsonObject discover = post(stranger, "v1/timeline/discover", "offset", "0");
        assertFalse(discover.toString().contains("\"renamed\""));
        assertTrue(post(me, "v1/timeline/friendV3", "offset", "0").toString().contains("\"renamed\""));
    }

    @Test
    public void aStrangersDiscoverMomentOffersToAddThem() throws Exception {
        publish(stranger, "public moment", 1);

        MainFeedActivity activity = openFeedFromLauncher();
        TimelineView discover = discoverTab(activity);
        waitFor("the public moment", () -> titles(discover).contains("public moment"));
        MomentViewHolder cell = cell(discover, "public moment");
        // The recommendation-reason row is visible on the stranger's public moment.
        assertEquals(View.VISIBLE, cell.recReasonLayout.getVisibility());

        cell.recActionButton.performClick();
        // Idling lets the apply popup appear before its input is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        ((TextView) Windows.find(R.id.apply_input)).setText("hi, it's me");
        clickInPopup(R.id.apply_submit);
        // The moment's user holds relationship 1 once the request has gone out.
        waitFor("the request sent", () -> cell.moment.getUser().getRelationship() == 1);
        JsonArray applies = post(stranger, "v1/relation/requests", "offset", "0").getAsJsonObject("data").getAsJsonArray("list");
        assertEquals(1, applies.size());
        assertEquals(me[0], applies.get(0).getAsJsonObject().get("uid").getAsString());
    }

    private static void clickInPopup(int id) {
        // Idling first lets the popup be shown; Windows.find then looks through the open windows
        // for the id.
        shadowOf(Looper.getMainLooper()).idle();
        View found = Windows.find(id);
        assertNotNull("no popup item " + id, found);
        found.performClick();
        // Idling afterwards runs the work the click posted, such as opening an alert, before the
        // next step.
        shadowOf(Looper.getMainLooper()).idle();
    }


    private static void confirmAlert() {
        // The latest dialog is taken, so the alert must be the last dialog opened.
        Dialog alert = ShadowDialog.getLatestDialog();
        assertNotNull(alert);
        // the app's alerts put their own buttons in a custom view
        View positive = findPositive(alert.getWindow().getDecorView());
        assertNotNull("no positive button", positive);
        positive.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }


    private static View findPositive(View view) {
        // A TextView matches if its text is one of the confirm labels or the private_show string.
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if ("删除".contentEquals(text) || "举报".contentEquals(text) || "拉黑".contentEquals(text)
                    || view.getContext().getString(R.string.private_show).contentEquals(text)) {
                // A match that takes no clicks returns null, and the search goes on with its
                // siblings.
                return view.isClickable() || view.hasOnClickListeners() ? view : null;
            }
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            // Children are searched from last to first, so when two views match, the one later in
            // the layout is returned.
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View found = findPositive(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
