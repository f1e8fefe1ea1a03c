/*
 * Runs the share flows against the local server after signing in a fresh user who has one friend.
 * The invite row at the end of the discover tab opens CommonSharePanel. The panel's buttons depend
 * on which packages are installed, and WeChat and QQ each put the invite text on the clipboard. An
 * own moment's poster reaches the system chooser as a content URI. A missing image only toasts.
 * The flash detail's invite shows a card with its code image and shares it. Tests that open the
 * feed replace the activity field with the main feed, so panel() always searches the current
 * screen. Session.waitFor polls for the asynchronous results.
 */
package com.lanredor.kaka.business.share;

import static com.lanredor.kaka.host.Session.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lanredor.kaka.App;
import com.lanredor.kaka.MainActivity;
import com.lanredor.kaka.R;
import com.lanredor.kaka.business.mainfeed.ExploreFragment;
import com.lanredor.kaka.business.mainfeed.FriendFragment;
import com.lanredor.kaka.business.mainfeed.MainFeedActivity;
import com.lanredor.kaka.business.mainfeed.TimelineView;
import com.lanredor.kaka.business.quick_moment.BriviNoDetailActivity;
import com.lanredor.kaka.host.Session;
import com.lanredor.kaka.host.Windows;
import com.lanredor.kaka.network.NetServices;
import com.lanredor.kaka.network.moment.MomentResponse;
import com.lanredor.kaka.network.timeline.MomentItem;
import com.lanredor.kaka.network.timeline.MomentTailGuideItem;
import com.lanredor.kaka.server.KakaServer;

import app.analytics.TrackPage;
import app.core.nav.GotoUtil;
import app.feed.holder2.InviteTailViewHolder;
import app.feed.holder2.QuickMemberViewHolder;
import app.feed.timeline.cell.MomentViewHolder;
import app.remote.AppConfigRepository;
import app.share.WeChatShareHelper;
import app.share3.ShareUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The share jobs against the server stand-in: the feed's invite row opens the common panel, whose
 * buttons follow the installed apps (WeChat and QQ each send the invite text); a moment's poster
 * goes to the chooser through the FileProvider and a missing image only shows its toast; the flash
 * invite shows the share card with the flash's code and shares its image.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareJobsTest {
    /**
     * This starts as a bare FragmentActivity from setUp and is replaced with MainFeedActivity by
     * openFeed(). panel() and the started-activity checks read whichever is current.
     */
    private FragmentActivity activity;
    /**
     * The friend's phone, kept so the flash test can log that friend in.
     */
    private String friendPhone;

    /** The login a test made would otherwise outlive it (statics stay in Robolectric's sandbox). */
    @After
    public void logOut() {
        GotoUtil.logout(null);
    }

    @Before
    public void setUp() {
        Session.useServer();
        // a fresh user with one friend for each test, as the stand-in keeps its state for the whole run
        String phone = "+86137" + String.format("%08d", System.nanoTime() / 1000 % 10_000_000 * 10);
        // The friend's number is the user's with the last digit set to 1. The 8-digit part is (µs
        // % 10,000,000) × 10, so it always ends in 0. For example 1234567 gives phone
        // "+8613712345670", and cutting to 13 characters and adding "1" gives "+8613712345671".
        friendPhone = phone.substring(0, 13) + "1";
        // Seeds two users; only the first lists the other in friends.
        KakaServer.seed("{\"users\":[{\"phone\":\"" + phone + "\",\"nickname\":\"Me\",\"friends\":[\"" + friendPhone + "\"]},"
                + "{\"phone\":\"" + friendPhone + "\",\"nickname\":\"Friend\"}]}");
        Session.signIn(phone, "Me");
        // The invite info lives on a singleton, so it is cleared to keep an earlier test's value
        // from carrying over.
        AppConfigRepository.INSTANCE.inviteInfo = null;
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    /**
     * Reads its arguments as name, value pairs, each value a text/plain body. For example
     * parts("title", "mine") gives {"title" → "mine"}. An odd count throws
     * ArrayIndexOutOfBoundsException on the last name, and a repeated name keeps its last value.
     */
    private static Map<String, RequestBody> parts(String... fields) {
        Map<String, RequestBody> parts = new HashMap<>();
        for (int i = 0; i < fields.length; i += 2) {
            parts.put(fields[i], RequestBody.create(MediaType.parse("text/plain"), fields[i + 1]));
        }
        return parts;
    }

    /** The main feed, opened from the launcher's button, once its friends tab is there. */
    private TimelineView openFeed() throws InterruptedException {
        // The launcher's button starts the feed, and the intent it started is used to build
        // MainFeedActivity, which becomes activity.
        MainActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
        launcher.findViewById(R.id.startMainfeed).performClick();
        activity = Robolectric.buildActivity(MainFeedActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
        // Both the fragment and its timelineView can still be null while the tab loads, so the
        // wait checks both.
        waitFor("the friends tab", () -> Session.shown(activity, FriendFragment.class) != null
                && Session.shown(activity, FriendFragment.class).timelineView != null);
        return Session.shown(activity, FriendFragment.class).timelineView;
    }

    /**
     * Measures the list at exactly 1080 px wide and up to 100000 px high, then lays it out at that
     * height. Without this pass the list has no bound holders, and
     * findViewHolderForAdapterPosition returns null.
     */
    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list;
    }

    /**
     * Returns the first CommonSharePanel among the current activity's fragments, or null. Callers
     * poll it because the panel is added asynchronously.
     */
    private CommonSharePanel panel() {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof CommonSharePanel) {
                return (CommonSharePanel) f;
            }
        }
        return null;
    }

    /**
     * The label of the panel's button at index, read from its share_menu_text view.
     */
    private static String label(CommonSharePanel panel, int index) {
        return ((TextView) panel.binding.contentLayout.getChildAt(index).findViewById(R.id.share_menu_text)).getText().toString();
    }

    @Test
    public void theDiscoverFeedsInviteRowOpensThePanelWithOneButtonPerChannelSkippingAppsThatAreMissing() throws Exception {
        // Publishes one moment through the API, blocking until the server answers, before the feed
        // is opened.
        NetServices.getKaServerApi().publish(parts("primary", "mine.jpg", "secondary", "mine2.jpg", "title", "mine", "show_type", "1")).toBlocking().first();
        openFeed();
        // the discover tab ends with the invite row once its last page is in
        activity.findViewById(R.id.tv_explore_tab_text).performClick();
        waitFor("the discover tab", () -> Session.shown(activity, ExploreFragment.class) != null
                && Session.shown(activity, ExploreFragment.class).timelineView != null);
        TimelineView feed = Session.shown(activity, ExploreFragment.class).timelineView;
        waitFor("the invite row", () -> feed.adapter.items.stream().anyMatch(i -> i instanceof MomentTailGuideItem));
        // The row index is the adapter position of the first tail item, found in the items list.
        int row = feed.adapter.items.indexOf(feed.adapter.items.stream().filter(i -> i instanceof MomentTailGuideItem).findFirst().get());
        InviteTailViewHolder invite = (InviteTailViewHolder) laidOut(feed.recyclerView).findViewHolderForAdapterPosition(row);
        assertEquals("邀请好友", invite.binding.actionButton.getText().toString());
        invite.binding.actionButton.performClick();

        waitFor("the panel", () -> panel() != null && panel().binding != null);
        CommonSharePanel panel = panel();
        // Three buttons means every channel's button has arrived; the panel fills contentLayout
        // asynchronously.
        waitFor("the buttons", () -> panel.binding.contentLayout.getChildCount() == 3);
        // neither WeChat nor QQ is installed here: QR code, clipboard and more are left, in the order
        // their invite codes arrive
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            labels.add(label(panel, i));
        }
        // Compared as a set, since the buttons' order is not fixed.
        assertEquals(Set.of("二维码", "复制链接", "更多"), new HashSet<>(labels));

        // "more" shares the invite text through the system chooser
        panel.binding.contentLayout.getChildAt(labels.indexOf("更多")).performClick();
        // The chooser wraps the send intent under EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("邀请你加入咔咔"));
    }

    @Test
    public void installedWeChatAndQqGetTheirButtonsAndEachSendsTheInviteText() throws Exception {
        for (String app : new String[]{"com.tencent.mm", "com.tencent.mobileqq"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = app;
            // signed, as every installed app is, but not with WeChat's key, so its SDK refuses it
            info.signatures = new Signature[]{new Signature("00")};
            // Installing through the shadow package manager is what the panel's installed-app
            // checks see.
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        }
        // The panel is shown directly on the bare FragmentActivity, with empty strings for its
        // last two arguments.
        CommonSharePanel.show(TrackPage.HOME, activity, "", "");
        waitFor("the panel", () -> panel() != null && panel().binding != null);
        CommonSharePanel panel = panel();
        // Five buttons: the three from the first test plus one each for the two installed
        // packages.
        waitFor("the buttons", () -> panel.binding.contentLayout.getChildCount() == 5);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        for (int i = 0; i < 5; i++) {
            String channel = label(panel, i);
            if (channel.equals("微信") || channel.equals("QQ")) {
                // The clipboard is cleared before each click, so the assertion can only see text
                // that click put there.
                clipboard.clearPrimaryClip();
                panel.binding.contentLayout.getChildAt(i).performClick();
                // WeChat's SDK is handed the text (the app itself is not here); QQ is opened with it on the clipboard
                assertTrue(channel, clipboard.getPrimaryClip().getItemAt(0).getText().toString().contains("邀请你加入咔咔"));
            }
        }
        // After the loop, the first activity started is QQ's, because the WeChat path hands its
        // text to the SDK and opens nothing here.
        assertEquals("com.tencent.mobileqq", shadowOf(activity).getNextStartedActivity().getComponent().getPackageName());
    }

    /**
     * Runs at a 360×780 dp, xxhdpi screen configuration.
     */
    @Test
    @Config(qualifiers = "w360dp-h780dp-xxhdpi")
    public void ownMomentsShareSendsItsPosterToTheChooserThroughTheFileProvider() throws Exception {
        NetServices.getKaServerApi().publish(parts("primary", "mine.jpg", "secondary", "mine2.jpg", "title", "mine")).toBlocking().first();
        TimelineView feed = openFeed();
        waitFor("my moment", () -> feed.adapter.items.stream().anyMatch(i -> i instanceof MomentItem));
        int row = feed.adapter.items.indexOf(feed.adapter.items.stream().filter(i -> i instanceof MomentItem).findFirst().get());
        MomentViewHolder cell = (MomentViewHolder) laidOut(feed.recyclerView).findViewHolderForAdapterPosition(row);
        // The more button opens a popup, and idling shows it; Windows.find then finds its new_tip
        // view to tap.
        cell.moreButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Windows.find(R.id.new_tip).performClick();

        // the poster (the cell and the invite QR) is saved; the panel offers WeChat (not installed here) and more
        waitFor("the panel", () -> panel() != null && panel().binding != null && panel().binding.contentLayout.getChildCount() == 1);
        CommonSharePanel panel = panel();
        assertEquals("更多", label(panel, 0));
        panel.binding.contentLayout.getChildAt(0).performClick();
        // Unwraps the send intent from the chooser started by the tap.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals("com.lanredor.kaka", uri.getAuthority());
        assertEquals("image/*", send.getType());
        // The saved poster file named by shareConfig.url must be non-empty.
        assertTrue(new File(CommonSharePanel.shareConfig.url).length() > 0);
    }

    @Test
    public void aMissingImageOnlyShowsItsToast() {
        // The file was never created, so the share stops at the share_error_no_image toast and
        // starts nothing.
        ShareUtils.shareImage(activity, new File(activity.getCacheDir(), "none.jpg").getAbsolutePath());
        assertEquals(activity.getString(R.string.share_error_no_image), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void theFlashInviteShowsTheCardWithTheFlashsQrAndSharesItsImage() throws Exception {
        // The friend logs in on their own device id, and the first element of the login result is
        // sent as remote_ids when the flash is published.
        String friend = KakaServer.login(friendPhone, "friend-device")[0];
        MomentResponse published = NetServices.getKaServerApi().publishFlash(parts("title", "周末爬山", "remote_ids", friend,
                "expireDuration", "1800", "type", "0", "primary", "primary.jpg", "secondary", "secondary.jpg")).toBlocking().first();
        // The detail screen is opened for the event and moment ids from the publish response.
        Intent intent = BriviNoDetailActivity.createIntent(App.instance, String.valueOf(published.getData().getEventId()),
                String.valueOf(published.getData().getMomentId()), Boolean.FALSE);
        BriviNoDetailActivity detail = Robolectric.buildActivity(BriviNoDetailActivity.class, intent).setup().get();
        // Two or more items means the members row is in.
        waitFor("the members", () -> detail.timelineView.feedAdapter.getItemCount() >= 2);
        // Adapter position 0 is the members row, which holds the invite button.
        QuickMemberViewHolder members = (QuickMemberViewHolder) laidOut(detail.timelineView.recyclerView).findViewHolderForAdapterPosition(0);
        members.inviteButton.performClick();

        waitFor("the card", () -> Session.shown(detail, ShareFlashFragment.class) != null);
        ShareFlashFragment card = Session.shown(detail, ShareFlashFragment.class);
        // The card shows the flash's title and a subtitle built from the creator's nickname.
        assertEquals("周末爬山", card.binding.idText.getText().toString());
        assertEquals("Me 发起的快闪", card.binding.subtitleText.getText().toString());
        // the flash's mini-program code, an image the stand-in sends
        assertNotNull(((BitmapDrawable) card.binding.userInfo.codeImageView.getDrawable()).getBitmap());

        // a tap shares the card as it is drawn, and closes it
        card.binding.radiusContainer.performClick();
        // The tap shares the card, then closes it; waiting for the fragment to go marks the share
        // as done.
        waitFor("the card to close", () -> Session.shown(detail, ShareFlashFragment.class) == null);
        // The card's image is left as the cover bitmap on the WeChatShareHelper singleton.
        assertNotNull(WeChatShareHelper.getInstance().shareData.coverBitmap);
    }
}
