/*
 * Drives the flash screens inside Robolectric against the server that KakaServer seeds. Each test
 * seeds users, logs one of them in as the app's user, then opens the topic sheet, the expiry
 * picker or the flash detail screen and waits for the server's data to appear. setUp picks a fresh
 * phone number for each test, and signIn turns it into seeded users and a login. publishFlash
 * creates a flash through the app's own API client so the detail screen has one to load. shown,
 * seat and collectSeats find fragments and avatar views by walking what is on screen, and logOut
 * clears the login after every test.
 */
package com.lanredor.kaka.business.flash;

import static com.lanredor.kaka.host.Session.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import com.lanredor.kaka.host.Session;
import com.lanredor.kaka.widgets.AvatarImageView;
import app.feed.holder2.MemberViewHolder;
import app.timeline.holder.TopicRecommendHolder;
import com.lanredor.kaka.business.mainfeed.FriendFragment;
import com.lanredor.kaka.business.mainfeed.MainFeedActivity;
import com.lanredor.kaka.business.mainfeed.TimelineView;
import com.lanredor.kaka.network.timeline.QuickTitleRecommendItem;
import app.net.progress.ProgressRegistry;
import app.util3.ImageUtils2;
import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.lanredor.kaka.App;
import com.lanredor.kaka.network.NetServices;
import com.lanredor.kaka.R;
import com.lanredor.kaka.host.Windows;
import com.lanredor.kaka.network.User;
import com.lanredor.kaka.business.quick_moment.BriviNoDetailActivity;
import com.lanredor.kaka.network.moment.MomentResponse;
import com.lanredor.kaka.network.quick_moment.QuickMemberData;
import com.lanredor.kaka.network.quick_moment.ExpireDurationItem;
import com.lanredor.kaka.sdk.SDKInitHelper;
import com.lanredor.kaka.server.KakaServer;

import app.analytics.TrackPage;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;


import app.core.nav.GotoUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The flash jobs against the server stand-in: the topic check, an expiry picked, and the
 * detail screen of a published flash with its countdown, members and moments.
 */
@RunWith(RobolectricTestRunner.class)
public class FlashJobsTest {
    /**
     * Base URL returned by Session.useServer; the avatar test appends paths such as
     * "v1/user/update" to it with no separator.
     */
    private String base;
    /**
     * Eleven-digit number of this test's user, without the +86 prefix; its friends reuse the first
     * ten digits.
     */
    private String phone;

    /** The login a test made would otherwise outlive it (statics stay in Robolectric's sandbox). */
    @After
    public void logOut() {
        GotoUtil.logout(null);
    }

    @Before
    public void setUp() {
        // The server is chosen before the phone number is made. nanoTime / 1000 % 10_000_000 is at
        // most 9,999,999, so after the multiplication by 10 it fits %08d and ends in 0. For
        // example, 1234567 gives "13912345670", whose friends become 13912345671 and 13912345672.
        base = Session.useServer();
        // a fresh number for each test, ending in 0 so that its friends (ending 1, 2, 3) differ
        phone = "139" + String.format("%08d", (System.nanoTime() / 1000 % 10_000_000) * 10);
    }

    /** Signs in a user with the given number of friends (0 leaves the user alone). */
    private void signIn(int friends) {
        // For friends = 2 the finished text is
        // {"users":[{"phone":"+86…0","nickname":"Me","friends":["+86…1","+86…2"]},{"phone":"+86…1","nickname":"Friend1"},{"phone":"+86…2","nickname":"Friend2"}]}.
        // seed holds the user and the open friends array; others holds the friend entries, each
        // led by a comma.
        StringBuilder seed = new StringBuilder("{\"users\":[{\"phone\":\"+86" + phone + "\",\"nickname\":\"Me\",\"friends\":[");
        StringBuilder others = new StringBuilder();
        for (int i = 1; i <= friends; i++) {
            // i is appended as it stands, so only 1 to 9 keep the friend's number at eleven
            // digits.
            String p = phone.substring(0, 10) + i;
            seed.append(i > 1 ? "," : "").append("\"+86").append(p).append('"');
            others.append(",{\"phone\":\"+86").append(p).append("\",\"nickname\":\"Friend").append(i).append("\"}");
        }
        // The first "]}" ends the friends array and the user object; after the friend entries, the
        // second ends the users array and the whole object.
        KakaServer.seed(seed.append("]}").append(others).append("]}").toString());
        // login returns the uid at [0] and the session at [1]. Setting this User on App makes the
        // app's own requests carry that login.
        String[] login = KakaServer.login("+86" + phone, SDKInitHelper.loadDeviceId());
        User user = new User();
        user.setUid(login[0]);
        user.setSession(login[1]);
        App.instance.setUser(user);
    }

    /**
     * A bare activity taken through setup(); the tests look for the topic sheet in this activity's
     * fragment manager.
     */
    private static FragmentActivity host() {
        return Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    private static <T extends Fragment> T shown(FragmentActivity activity, Class<T> type) {
        // Only fragments added directly to this manager are searched, and the first instance of
        // the type wins. The result is null until the fragment is added, which is why callers poll
        // with waitFor.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    @Test
    public void topicSheetRefusesATitleTheServerRefusesAndTakesAnExpiry() throws Exception {
        signIn(2);
        FragmentActivity activity = host();
        // the stand-in keeps the WeChat entrance closed, so a flash starts with a friend
        User friend = NetServices.getKaServerApi().getFlashFriends(0, null).toBlocking().first().getData().getList().get(0);
        // toBlocking().first() waits for the first emission, so the friend list is already loaded
        // before the sheet opens with its first entry.
        FlashInputTopicFragment.show(TrackPage.HOME, friend, "");
        waitFor("the topic sheet", () -> shown(activity, FlashInputTopicFragment.class) != null);
        FlashInputTopicFragment topic = shown(activity, FlashInputTopicFragment.class);
        // config comes from the server after the sheet is shown; the duration text and the expiry
        // list depend on it, so it is polled first.
        waitFor("the durations", () -> topic.config != null);
        assertEquals("30分钟", topic.durationText.getText().toString());

        // the expiry picker lists the server's durations; a tap picks one and closes it
        topic.getView().findViewById(com.lanredor.kaka.R.id.expiration_view).performClick();
        waitFor("the expiry picker", () -> shown(activity, FlashExpirationFragment.class) != null);
        FlashExpirationFragment expiry = shown(activity, FlashExpirationFragment.class);
        // Index 1 of the server's duration list is the one-hour entry, which the asserts below
        // check as 3600 seconds.
        ExpireDurationItem hour = topic.config.getExpireDurationList().get(1);
        // The picker's selection handler is called directly with the item instead of tapping a
        // row. The asserts show it updates the sheet's durationText and selectedDuration.
        new app.flash.list.ExpireSelectionHandler(expiry).onItemSelected(hour);
        assertEquals("1小时", topic.durationText.getText().toString());
        assertEquals(3600L, topic.selectedDuration.getDuration());

        // a title longer than the server allows is refused with the server's message
        topic.topicInput.setText("一二三四五六七八九十一二三四五六七八九十一");
        // The title just set has twenty-one characters, one more than the limit in the expected
        // refusal, so the create request is refused.
        topic.getView().findViewById(com.lanredor.kaka.R.id.create_flash_button).performClick();
        waitFor("the refusal", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("主题最多20个字", ShadowToast.getTextOfLatestToast());
        // A refused title leaves FlashConfig disabled, unlike the accepted title in the feed test,
        // which enables it.
        assertFalse(app.flash.list.FlashConfig.enabled);
    }

    @Test
    public void theExpiryPickerClosesWhenTheScreenIsRecreated() throws Exception {
        signIn(2);
        // The controller is kept, unlike in host(), so the activity can be recreated;
        // controller.get() then returns the new instance.
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        User friend = NetServices.getKaServerApi().getFlashFriends(0, null).toBlocking().first().getData().getList().get(0);
        FlashInputTopicFragment.show(TrackPage.HOME, friend, "");
        waitFor("the topic sheet", () -> shown(controller.get(), FlashInputTopicFragment.class) != null);
        FlashInputTopicFragment topic = shown(controller.get(), FlashInputTopicFragment.class);
        waitFor("the durations", () -> topic.config != null);
        topic.getView().findViewById(com.lanredor.kaka.R.id.expiration_view).performClick();
        waitFor("the expiry picker", () -> shown(controller.get(), FlashExpirationFragment.class) != null);

        // recreate destroys and rebuilds the activity with the fragments its manager saved. Idling
        // the main looper lets the restore and any pending dismissal finish before the check.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shown(controller.get(), FlashExpirationFragment.class));
    }

    @Test
    public void detailScreenShowsThePublishedFlashWithCountdownMembersAndMoments() throws Exception {
        signIn(2);
        StringBuilder friends = new StringBuilder();
        // Every friend's uid is joined with commas, for example "u1,u2", the form remote_ids takes
        // in publishFlash.
        for (User friend : NetServices.getKaServerApi().getFlashFriends(0, null).toBlocking().first().getData().getList()) {
            friends.append(friends.length() > 0 ? "," : "").append(friend.getUid());
        }
        MomentResponse published = publishFlash("周末爬山", friends.toString());
        // An ec of 0 marks success; the event and moment ids then name the flash for the detail
        // screen.
        assertEquals(0, published.getEc());
        String eventId = String.valueOf(published.getData().getEventId());
        String momentId = String.valueOf(published.getData().getMomentId());

        Intent intent = BriviNoDetailActivity.createIntent(App.instance, eventId, momentId, Boolean.TRUE);
        BriviNoDetailActivity detail = Robolectric.buildActivity(BriviNoDetailActivity.class, intent).setup().get();
        // quickSetItem is null until the flash's data has loaded, so it is polled before any of
        // its fields are read.
        waitFor("the flash", () -> detail.quickSetItem != null);
        assertEquals("周末爬山", detail.quickSetItem.getTitle());
        assertTrue(detail.titleView.getText().toString().startsWith("咔咔快闪(1/"));
        // At least two rows are needed: the member row at index 0 and the user's own moment.
        waitFor("members and moments", () -> detail.timelineView.feedAdapter.getItemCount() >= 2);
        assertTrue(detail.timelineView.feedAdapter.items.get(0) instanceof QuickMemberData);
        // Three members: the user plus the two friends named in remote_ids.
        assertEquals(3, ((QuickMemberData) detail.timelineView.feedAdapter.items.get(0)).getList().size());
        assertNotNull(detail.timelineView.feedAdapter.findOwnMoment(eventId));

        // the countdown ticks once a second
        waitFor("the countdown", () -> detail.expiredText.getText().toString().startsWith("离过期剩:"));

        // a second after a publish, the popup says how long the flash lasts and offers to remind friends
        waitFor("the published popup", () -> Windows.find(R.id.tv_invite_content) != null);
        // The expected text is built from the flash's own expireDurationTitle, so it matches
        // whatever duration title the server returns for the 1800 seconds sent.
        assertEquals("本次快闪" + detail.quickSetItem.getExpireDurationTitle() + "有效\n所有好友将收到通知",
                ((TextView) Windows.find(R.id.tv_invite_content)).getText().toString());
        assertEquals("提醒朋友加入", ((TextView) Windows.find(R.id.invite_wechat_button)).getText().toString());
    }

    /** The feed's topic cell (seeded topic, two moments titled with it) opens the topic sheet in WeChat mode; a title goes on to the camera. */
    @Test
    public void theFeedsTopicCellOpensTheSheetAndANamedFlashGoesToTheCamera() throws Exception {
        signIn(0);
        // substring(7) takes the last four digits, for example "5670", so each test's theme
        // differs from topics seeded earlier on the same server.
        String theme = "Sunset" + phone.substring(7);
        KakaServer.seed("{\"flash_topics\":[{\"theme\":\"" + theme + "\",\"bannerTitle\":\"今天的晚霞\",\"playIntroduce\":\"\"}],\"wx_quick_entrance\":true}");
        // Everything after seeding runs inside try so that finally undoes the seed and the static
        // config even when an assertion fails.
        try {
            // This field is cleared before the feed opens and again in finally, so the config the
            // app holds is not kept across the seeded change to wx_quick_entrance.
            app.remote.AppConfigRepository.INSTANCE.needLoginConfig = null;
            for (int i = 0; i < 2; i++) {
                Map<String, RequestBody> parts = new HashMap<>();
                // Each pair is a part name and its value; the title part carries the theme, which
                // ties both moments to the seeded topic.
                for (String[] kv : new String[][]{{"primary", "topicprimary" + i}, {"secondary", "topicsecond" + i}, {"title", theme}}) {
                    parts.put(kv[0], RequestBody.create(MediaType.parse("text/plain"), kv[1]));
                }
                NetServices.getKaServerApi().publish(parts).toBlocking().first();
            }
            MainFeedActivity feed = Robolectric.buildActivity(MainFeedActivity.class).setup().get();
            // The FriendFragment, its timelineView and the topic cell each appear later than the
            // one before, so every step is rechecked on each poll.
            waitFor("the topic cell", () -> Session.shown(feed, FriendFragment.class) != null && Session.shown(feed, FriendFragment.class).timelineView != null
                    && Session.shown(feed, FriendFragment.class).timelineView.adapter.items.stream().anyMatch(i -> i instanceof QuickTitleRecommendItem));
            TimelineView timeline = Session.shown(feed, FriendFragment.class).timelineView;
            int row = timeline.adapter.items.indexOf(timeline.adapter.items.stream().filter(i -> i instanceof QuickTitleRecommendItem).findFirst().get());
            // Holders exist only for laid-out rows. The list is measured 1080 pixels wide and up
            // to 100000 high, then laid out; without this, findViewHolderForAdapterPosition
            // returns null.
            timeline.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.AT_MOST));
            timeline.recyclerView.layout(0, 0, 1080, timeline.recyclerView.getMeasuredHeight());
            TopicRecommendHolder cell = (TopicRecommendHolder) timeline.recyclerView.findViewHolderForAdapterPosition(row);
            // The cell's title joins the seeded bannerTitle and the theme with " #".
            assertEquals("今天的晚霞 #" + theme, cell.binding.titleText.getText().toString());
            cell.binding.moreButton.performClick();

            waitFor("the topic sheet", () -> shown(feed, FlashInputTopicFragment.class) != null && shown(feed, FlashInputTopicFragment.class).config != null);
            FlashInputTopicFragment topic = shown(feed, FlashInputTopicFragment.class);
            assertEquals(theme, topic.topicInput.getText().toString());
            // the server opens the WeChat entrance: the sheet stays in WeChat mode
            assertEquals(View.VISIBLE, topic.wechatContainer.getVisibility());
            assertEquals(View.VISIBLE, topic.addIcon.getVisibility());
            // Replacing the preset theme shows that the typed title is what reaches
            // FlashConfig.url.
            topic.topicInput.setText("Picnic");
            topic.getView().findViewById(R.id.create_flash_button).performClick();
            waitFor("the camera's upload sheet", () -> Windows.withText("拍摄照片") != null);
            assertTrue(app.flash.list.FlashConfig.enabled);
            assertEquals("Picnic", app.flash.list.FlashConfig.url);
            assertEquals(app.flash.list.FlashConfig.ShareSource.WECHAT, app.flash.list.FlashConfig.source);
        } finally {
            KakaServer.seed("{\"wx_quick_entrance\":false}");
            app.remote.AppConfigRepository.INSTANCE.needLoginConfig = null;
            // FlashConfig is static and would otherwise carry enabled, url and source into later
            // tests.
            app.flash.list.FlashConfig.reset();
        }
    }

    /** A member's avatar loads from the server stand-in with its progress reported; one that is missing there shows the placeholder. */
    @Test
    public void theMembersAvatarsLoadWithProgressAndAMissingOneShowsThePlaceholder() throws Exception {
        signIn(2);
        // The avatar key is unique to this test through the phone number. "GONE" + phone names a
        // key that is never uploaded.
        String avatar = "AVT" + phone;
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // An 8x8 red bitmap compressed to PNG gives the bytes uploaded as the first friend's
        // avatar.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        // Both friends log in directly on the server under their own device ids. The sessions at
        // [1] authorise the updates below.
        String[] first = KakaServer.login("+86" + phone.substring(0, 10) + 1, "first-device");
        String[] second = KakaServer.login("+86" + phone.substring(0, 10) + 2, "second-device");
        Session.upload(first, avatar, "a.png", png.toByteArray());
        OkHttpClient http = new OkHttpClient();
        // Each update runs as the friend whose session cookie it carries. close() releases the
        // response without reading it.
        http.newCall(new Request.Builder().url(base + "v1/user/update").header("Cookie", "SESSIONID=" + first[1])
                .post(new FormBody.Builder().add("avatar", avatar).build()).build()).execute().close();
        http.newCall(new Request.Builder().url(base + "v1/user/update").header("Cookie", "SESSIONID=" + second[1])
                .post(new FormBody.Builder().add("avatar", "GONE" + phone).build()).build()).execute().close();
        // A copy-on-write list lets progress values be added while the test reads the list.
        List<Integer> progress = new CopyOnWriteArrayList<>();
        // The listener is registered under the large-album URL built from the key, before the
        // screen opens, so the download's reports reach it.
        ProgressRegistry.instance.getValue().listeners.put(ImageUtils2.getAlbumLargeUrl(avatar), progress::add);

        MomentResponse published = publishFlash("看头像", first[0] + "," + second[0]);
        Intent intent = BriviNoDetailActivity.createIntent(App.instance, String.valueOf(published.getData().getEventId()),
                String.valueOf(published.getData().getMomentId()), Boolean.TRUE);
        BriviNoDetailActivity detail = Robolectric.buildActivity(BriviNoDetailActivity.class, intent).setup().get();
        // The loaded image is the first drawable that is not a GradientDrawable, because the
        // placeholder is drawn as one.
        waitFor("the loaded avatar", () -> seat(detail, avatar) != null && seat(detail, avatar).getDrawable() != null
                && !(seat(detail, avatar).getDrawable() instanceof GradientDrawable));
        // The last progress report must be 100, so the download finished through the registry.
        assertEquals(Integer.valueOf(100), progress.get(progress.size() - 1));
        // the placeholder avatar: a plain shape in its colour
        waitFor("the placeholder", () -> seat(detail, "GONE" + phone) != null && seat(detail, "GONE" + phone).getDrawable() instanceof GradientDrawable);
        // The placeholder's fill is compared as an exact ARGB value.
        assertEquals(0xFF931A9A, ((GradientDrawable) seat(detail, "GONE" + phone).getDrawable()).getColor().getDefaultColor());
    }

    private static AvatarImageView seat(BriviNoDetailActivity detail, String avatar) {
        // A fresh map is built on every call, so a seat shows up as soon as its cell is on screen.
        Map<String, AvatarImageView> seats = new HashMap<>();
        collectSeats(detail.getWindow().getDecorView(), seats);
        return seats.get(avatar);
    }

    /** The flash members' avatar views by the avatar name of their member. */
    private static void collectSeats(View view, Map<String, AvatarImageView> seats) {
        // A member cell's avatar sits directly in the item view, so its parent is the cell and its
        // grandparent is the RecyclerView. Views with this id elsewhere fail the check.
        if (view.getId() == R.id.quick_moment_avatar && view.getParent().getParent() instanceof RecyclerView) {
            MemberViewHolder holder = (MemberViewHolder) ((RecyclerView) view.getParent().getParent()).getChildViewHolder((View) view.getParent());
            // Keyed by the member's avatar name; if two members share a name, the one visited last
            // is kept.
            seats.put(holder.item.getUser().getAvatar(), (AvatarImageView) view);
        }
        // The walk is depth-first through every ViewGroup, so cells anywhere under the decor view
        // are found.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectSeats(((ViewGroup) view).getChildAt(i), seats);
            }
        }
    }

    /** Publishes a flash with a title and the given friends' uids through the app's own client. */
    private static MomentResponse publishFlash(String title, String remoteIds) {
        Map<String, RequestBody> parts = new HashMap<>();
        MediaType text = MediaType.parse("text/plain");
        parts.put("title", RequestBody.create(text, title));
        parts.put("remote_ids", RequestBody.create(text, remoteIds));
        // 1800 seconds is thirty minutes, half the 3600 of the one-hour entry.
        parts.put("expireDuration", RequestBody.create(text, "1800"));
        parts.put("type", RequestBody.create(text, "0"));
        parts.put("primary", RequestBody.create(text, "primary.jpg"));
        parts.put("secondary", RequestBody.create(text, "secondary.jpg"));
        // Blocks until the first response; callers read ec and the event and moment ids from it.
        return NetServices.getKaServerApi().publishFlash(parts).toBlocking().first();
    }
}
