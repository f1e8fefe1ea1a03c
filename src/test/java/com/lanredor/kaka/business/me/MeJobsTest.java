/*
 * Drives the user's own page, another user's profile and the settings sheet end to end under
 * Robolectric, against a server that KakaServer seeds for each test. setUp seeds two users under a
 * fresh phone number and signs in the first, and logOut waits for the shared HTTP client to go
 * idle before signing out, so no test inherits another's session. openMe reaches the page as a
 * user would, through the main feed's avatar, and settingsRow opens the sheet and finds a row by
 * its tag through the recursive rowOf. The tests click through blocking, push settings, logout,
 * the environment switch, account deletion, profile editing and the memories calendar, and check
 * the outcome against the server's state as well as the views.
 */
package com.lanredor.kaka.business.me;

import static com.lanredor.kaka.host.Session.shown;
import static com.lanredor.kaka.host.Session.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.net.Uri;
import java.io.FileOutputStream;
import org.robolectric.shadows.ShadowActivity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;


import com.lanredor.kaka.App;
import com.lanredor.kaka.R;
import com.lanredor.kaka.business.contact.block.ContactBlockListFragment;
import com.lanredor.kaka.business.contact.pushsettings.PushSettingsFragment;
import com.lanredor.kaka.business.mainfeed.MainFeedActivity;
import com.lanredor.kaka.business.me.activity.AllMemoryActivity;
import com.lanredor.kaka.business.me.fragment.DailyFeedFragment;
import com.lanredor.kaka.business.me.fragment.ProfileFeedFragment;
import com.lanredor.kaka.business.mainfeed.FeedLineAdapter;
import com.lanredor.kaka.network.timeline.ProfileFriendApplyItem;
import androidx.recyclerview.widget.RecyclerView;
import com.lanredor.kaka.business.settings.ApiChangeFragment;
import com.lanredor.kaka.business.settings.DestroyAccountFragment;
import com.lanredor.kaka.business.settings.ProfileEditFragment;
import com.lanredor.kaka.business.settings.CropAvatarActivity;
import com.lanredor.kaka.business.settings.SettingsSheetFragment;
import com.lanredor.kaka.business.splash.SplashActivity;
import com.lanredor.kaka.host.Session;
import com.lanredor.kaka.network.NetServices;
import com.lanredor.kaka.network.User;
import app.profile.Gender;
import com.lanredor.kaka.network.timeline.MomentItem;
import com.lanredor.kaka.server.KakaServer;
import com.lanredor.kaka.widgets.PopupDialog;

import app.util.process.AppProcessUtils;
import app.core.nav.GotoUtil;
import java.io.File;
import java.security.Permission;
import app.prefs.AppStores;
import app.prefs.ServerEnvStore;
import app.profile.SettingItem;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import rx.Observable;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

/** The user's own page from the feed's avatar, and its settings sheet, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MeJobsTest {
    /**
     * The signed-in user's number, new in each test; the second user's number is this one with the
     * prefix +86131 turned into +86130.
     */
    private String phone;
    /**
     * What Session.signIn returned: index 0 is used as the user id and index 1 as the SESSIONID
     * cookie value.
     */
    private String[] me;

    /**
     * The login a test made would otherwise outlive it (statics stay in Robolectric's sandbox). The
     * page's requests still under way are answered first: one answered after the sign-out would
     * restart the app at the launcher in the next test.
     */
    @After
    public void logOut() throws InterruptedException {
        // The same client the app's requests go through, so its dispatcher's running count covers
        // every call the page still has in flight.
        OkHttpClient client = NetServices.mNetServices.get().mHttpClient;
        waitFor("the page's requests", () -> client.dispatcher().runningCallsCount() == 0);
        GotoUtil.logout(null);
    }

    @Before
    public void setUp() {
        Session.useServer();
        // Microseconds from nanoTime, cut to their last eight digits and zero-padded:
        // 1234567890123 µs gives 67890123, so "+8613167890123"; 42 µs would give "00000042".
        phone = "+86131" + String.format("%08d", System.nanoTime() / 1000 % 100_000_000);
        // Seeds the own user and a second user whose number differs only in the prefix, so both
        // can be derived from phone later.
        KakaServer.seed("{\"users\":[{\"phone\":\"" + phone + "\",\"nickname\":\"Me\"},{\"phone\":\"" + phone.replace("+86131", "+86130")
                + "\",\"nickname\":\"Dee\"}]}");
        // Signs in as the first user before any page is opened, so openMe shows one's own page.
        me = Session.signIn(phone, "Me");
    }

    /**
     * Follows the user's path: the feed's avatar click must start MeActivity, and the page is
     * built from that very intent so any extras the feed put on it reach the page.
     */
    private MeActivity openMe() {
        MainFeedActivity feed = Robolectric.buildActivity(MainFeedActivity.class).setup().get();
        // The feed's pager is passed as the clicked view; the test only relies on the handler
        // starting the next activity.
        feed.onAvatarClick(feed.findViewById(R.id.viewpager));
        Intent next = shadowOf(feed).getNextStartedActivity();
        assertEquals(MeActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(MeActivity.class, next).setup().get();
    }

    /** The settings sheet opened from the page's settings button, and its row for this item. */
    private static View settingsRow(MeActivity page, SettingItem item) throws InterruptedException {
        page.findViewById(R.id.me_settings).performClick();
        // The sheet appears asynchronously, so its presence is polled before its view is searched.
        waitFor("the settings sheet", () -> shown(page, SettingsSheetFragment.class) != null);
        View row = rowOf(shown(page, SettingsSheetFragment.class).getView(), item);
        // The item's name is the failure message, so a missing row names which setting was not
        // found.
        assertNotNull(item.name(), row);
        return row;
    }

    /**
     * Depth-first search that checks the view itself before its children and returns the first
     * match; tags are compared by identity, which holds for enum constants, and null means no view
     * in the tree carries the item.
     */
    private static View rowOf(View view, SettingItem item) {
        if (view.getTag() == item) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = rowOf(((ViewGroup) view).getChildAt(i), item);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theSettingsSheetListsTheBlockedUsersAndUnblocksOne() throws Exception {
        // The second user's id comes from a server-side login on its own device; the block below
        // is sent as the signed-in user and waited for, so it exists before the page loads.
        String dee = KakaServer.login(phone.replace("+86131", "+86130"), "dee-device")[0];
        NetServices.getKaServerApi().contactBlock(dee).toBlocking().first();

        MeActivity page = openMe();
        settingsRow(page, SettingItem.BLACKLIST).performClick();
        // Both conditions are needed: the fragment shows before its list arrives, and exactly one
        // blocked user is expected.
        waitFor("the blocked user", () -> shown(page, ContactBlockListFragment.class) != null
                && shown(page, ContactBlockListFragment.class).adapter.items.size() == 1);
        ContactBlockListFragment list = shown(page, ContactBlockListFragment.class);
        // Without a window nothing lays the list out, so it is measured (exact width, height at
        // most 1920) and laid out by hand to get a holder for row 0.
        list.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.recyclerView.layout(0, 0, 1080, list.recyclerView.getMeasuredHeight());
        list.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_action).performClick();
        // Polls the server's first page of the own block list until it is empty; only then is the
        // adapter checked for having dropped the row too.
        waitFor("the unblock", () -> NetServices.getKaServerApi().getOwnBlockList(0).toBlocking().first().getData().getList().isEmpty());
        assertEquals(0, list.adapter.items.size());
    }

    /** One's own page with a moment published today, laid out whole once the calendar block is in. */
    private MeActivity ownPageWithAMoment() throws Exception {
        // Waits for the moment first and then for the calendar block, since they arrive
        // separately; the tall layout afterwards binds every row, so any position has a holder.
        MeActivity page = openMeWithAMoment();
        waitFor("my moment", () -> page.feedFragment.adapter != null && page.feedFragment.adapter.items.stream()
                .anyMatch(i -> i instanceof MomentItem && "on my page".equals(((MomentItem) i).title)));
        waitFor("the calendar block", () -> page.feedFragment.adapter.items.contains(page.feedFragment.userMemoryItem));
        RecyclerView list = page.feedFragment.recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return page;
    }

    private MeActivity openMeWithAMoment() {
        // The three fields go as plain-text parts; publishing blocks until the server answers, so
        // the page opened afterwards loads the moment.
        HashMap<String, RequestBody> moment = new HashMap<>();
        moment.put("primary", RequestBody.create(MediaType.parse("text/plain"), "mine.jpg"));
        moment.put("secondary", RequestBody.create(MediaType.parse("text/plain"), "mine2.jpg"));
        moment.put("title", RequestBody.create(MediaType.parse("text/plain"), "on my page"));
        NetServices.getKaServerApi().publish(moment).toBlocking().first();
        return openMe();
    }

    @Test
    public void theOwnPageShowsItsMomentsWhenTheCalendarFailsToLoad() throws Exception {
        MeActivity page = openMeWithAMoment();
        // the page asks for both once laid out; the calendar's request then fails
        page.feedFragment.memoryRequest = () -> Observable.error(new IOException("no calendar"));
        // The moment still arriving shows the page's moment list does not depend on the failed
        // calendar request.
        waitFor("my moment", () -> page.feedFragment.adapter.items.stream()
                .anyMatch(i -> i instanceof MomentItem && "on my page".equals(((MomentItem) i).title)));
    }

    @Test
    public void ignoringARequestOnAProfileScrolledToItsSecondPageOffersToAddAgain() throws Exception {
        // Dee has a page and one more of open moments, and has asked to be friends
        String dee = Session.signIn(phone.replace("+86131", "+86130"), "Dee")[0];
        // Twenty-one moments, enough that the profile's first load reports hasNext, which the wait
        // below requires.
        for (int i = 0; i < 21; i++) {
            HashMap<String, RequestBody> moment = new HashMap<>();
            moment.put("primary", RequestBody.create(MediaType.parse("text/plain"), "dee" + i + ".jpg"));
            moment.put("secondary", RequestBody.create(MediaType.parse("text/plain"), "dee" + i + "b.jpg"));
            NetServices.getKaServerApi().publish(moment).toBlocking().first();
        }
        // Sent while signed in as the second user, so the request goes to the own user, who signs
        // back in on the next line.
        NetServices.getKaServerApi().contactProfileSendApply(me[0], "hi").toBlocking().first();
        Session.signIn(phone, "Me");

        // Opening the page with KEY_UID of the second user shows that user's profile instead of
        // one's own.
        MeActivity page = Robolectric.buildActivity(MeActivity.class,
                new Intent(App.instance, MeActivity.class).putExtra(MeActivity.KEY_UID, dee)).setup().get();
        ProfileFeedFragment feed = page.feedFragment;
        waitFor("Dee's first page", () -> feed.adapter != null && feed.hasNext);
        RecyclerView list = feed.recyclerView;
        // An exact 1920 height binds only the first screen; scrolling to the last row is what
        // makes the feed ask for its next page.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        int rows = feed.adapter.items.size();
        list.smoothScrollToPosition(rows - 1);
        waitFor("Dee's second page", () -> feed.adapter.items.size() > rows);

        // Back at the top and laid out again so the header and the request row have holders.
        list.scrollToPosition(0);
        list.layout(0, 0, 1080, 1920);
        // Matches both the class and the item type, so only the friend-request row is taken.
        int request = feed.adapter.items.indexOf(feed.adapter.items.stream().filter(i -> i instanceof ProfileFriendApplyItem
                && ((ProfileFriendApplyItem) i).getItemType() == FeedLineAdapter.ItemType.ProfileFriendApply).findFirst().get());
        list.findViewHolderForAdapterPosition(request).itemView.findViewById(R.id.ignore_button).performClick();
        waitFor("the header's add button", () -> {
            // Laid out on every poll, since the adapter's change reaches the header's views only
            // through a new layout pass.
            list.layout(0, 0, 1080, 1920);
            return list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.apply_button).getVisibility() == View.VISIBLE;
        });
    }

    @Test
    public void theOwnPageListsTheUsersMoments() throws Exception {
        MeActivity page = ownPageWithAMoment();
        RecyclerView list = page.feedFragment.recyclerView;

        // one's own page: no friend request to oneself, and one's moments open
        View header = list.findViewHolderForAdapterPosition(0).itemView;
        // One's own page hides the add button and the status text in the header.
        assertEquals(View.GONE, header.findViewById(R.id.apply_button).getVisibility());
        assertEquals(View.GONE, header.findViewById(R.id.status_text).getVisibility());
        Object moment = page.feedFragment.adapter.items.stream().filter(i -> i instanceof MomentItem && "on my page".equals(((MomentItem) i).title)).findFirst().get();
        // The moment's holder exists because ownPageWithAMoment laid out the whole list.
        View mine = list.findViewHolderForAdapterPosition(page.feedFragment.adapter.items.indexOf(moment)).itemView;
        assertEquals(View.VISIBLE, mine.findViewById(R.id.tv_moment_title).getVisibility());

        // the calendar block opens the memories, which page back a month and close
        list.findViewHolderForAdapterPosition(page.feedFragment.adapter.items.indexOf(page.feedFragment.userMemoryItem))
                .itemView.findViewById(R.id.title_layout).performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(AllMemoryActivity.class.getName(), next.getComponent().getClassName());
        AllMemoryActivity memories = Robolectric.buildActivity(AllMemoryActivity.class, next).setup().get();
        // The month pager's index is the reference: the previous button moves it down by exactly
        // one, and the back button finishes the activity.
        int month = memories.calendarView.mMonthPager.getCurrentItem();
        memories.findViewById(R.id.memory_prev).performClick();
        assertEquals(month - 1, memories.calendarView.mMonthPager.getCurrentItem());
        memories.findViewById(R.id.memory_back).performClick();
        assertTrue(memories.isFinishing());
    }

    @Test
    public void aTappedDayOfTheCalendarOpensThatDaysMoments() throws Exception {
        MeActivity page = ownPageWithAMoment();
        View block = page.feedFragment.recyclerView.findViewHolderForAdapterPosition(
                page.feedFragment.adapter.items.indexOf(page.feedFragment.userMemoryItem)).itemView;
        // the fourteenth day is today's
        block.findViewById(R.id.image_14).performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(DailyTimelineActivity.class.getName(), next.getComponent().getClassName());
        // The tapped day is passed as a yyyyMMdd string of the current date.
        assertEquals(org.joda.time.DateTime.now().toString("yyyyMMdd"), next.getStringExtra(DailyTimelineActivity.KEY_DATE));
        DailyTimelineActivity day = Robolectric.buildActivity(DailyTimelineActivity.class, next).setup().get();
        // The day page's fragment sits in its container; its timeline must come to hold the moment
        // published today.
        waitFor("the day's moment", () -> ((DailyFeedFragment) day.getSupportFragmentManager().findFragmentById(R.id.daily_fragment_container))
                .timelineView.adapter.items.stream().anyMatch(i -> i instanceof MomentItem && "on my page".equals(((MomentItem) i).title)));
    }

    @Test
    public void aPushSettingSwitchedOffInTheSheetIsKeptByTheServer() throws Exception {
        MeActivity page = openMe();
        settingsRow(page, SettingItem.NOTIFICATION).performClick();
        // The switch must first show as on, which is the state the click below turns off.
        waitFor("the push settings", () -> shown(page, PushSettingsFragment.class) != null
                && shown(page, PushSettingsFragment.class).commentSwitch.isChecked());
        shown(page, PushSettingsFragment.class).commentSwitch.performClick();
        // The cast shows the setting comes back as a Double; 0 is the switched-off value.
        waitFor("the server's setting", () -> ((Double) NetServices.getKaServerApi().getPushSettings().toBlocking().first().getData().get("comment")) == 0);
    }

    @Test
    public void loggingOutFromTheSettingsEndsTheSessionAndRestartsTheApp() throws Exception {
        MeActivity page = openMe();
        settingsRow(page, SettingItem.LOGOUT).performClick();
        // Running the main looper lets the confirmation dialog appear before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.alert_positive).performClick();
        waitFor("the logout", () -> !App.instance.isLoggedIn());
        // After the logout the page starts SplashActivity as its next activity.
        Intent restart = shadowOf(page).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        // the server ended the session too
        Request withOldCookie = new Request.Builder().url(AppStores.serverEnvStore.getEntity().getServer() + "v1/setting/load")
                .header("Cookie", "SESSIONID=" + me[1]).build();
        // A fresh client sends only the old cookie, so the answer shows whether the server still
        // honours that session; the body is checked for the given text.
        try (Response response = new OkHttpClient().newCall(withOldCookie).execute()) {
            assertTrue(response.body().string().contains("需要登录"));
        }
    }

    @Test
    public void aTestBuildsEnvironmentSwitchStoresTheBetaServerLogsOutAndEndsTheProcess() throws Exception {
        // a beta or test build shows the debug rows; the switch ends the process, which here ends only the click
        AppProcessUtils.initialized = true;
        // The running security manager is kept, and one is installed that allows every permission
        // but turns System.exit into a SecurityException, which surfaces from the click below
        // instead of ending the test JVM.
        SecurityManager host = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            MeActivity page = openMe();
            settingsRow(page, SettingItem.API_CHANGE).performClick();
            waitFor("the switch", () -> shown(page, ApiChangeFragment.class) != null);
            // The third row of the switch picks the beta server; the exit it triggers is the
            // expected exception.
            assertThrows(SecurityException.class, () -> shown(page, ApiChangeFragment.class).binding.thirdContainer.performClick());
        } finally {
            // Restored in finally so a failed assertion still leaves the manager and the process
            // flag as later tests expect.
            System.setSecurityManager(host);
            AppProcessUtils.initialized = false;
        }
        assertEquals("http://api.beta.example/", NetServices.server());
        // stored, so the next start reads it
        ServerEnvStore nextStart = new ServerEnvStore();
        nextStart.loadFromPrefs();
        assertEquals("http://api.beta.example/", nextStart.getServer());
        assertFalse(App.instance.isLoggedIn());
        // The process kill is recorded by Robolectric's process shadow for the own pid.
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void deletingTheAccountRemovesTheUserAndLogsOut() throws Exception {
        MeActivity page = openMe();
        settingsRow(page, SettingItem.DESTROY_ACCOUNT).performClick();
        waitFor("the deletion sheet", () -> shown(page, DestroyAccountFragment.class) != null);
        // The title opens a PopupDialog whose positive button confirms the deletion.
        shown(page, DestroyAccountFragment.class).binding.titleText.performClick();
        ((PopupDialog) ShadowDialog.getLatestDialog()).positiveButton.performClick();
        waitFor("the logout", () -> !App.instance.isLoggedIn());
        // signing in again with the number makes a new user
        assertNotEquals(me[0], KakaServer.login(phone, "another-device")[0]);
    }

    /**
     * App.instance cast to Application, for the cache directory and Robolectric's application
     * shadow.
     */
    private static android.app.Application app() {
        return (android.app.Application) App.instance;
    }

    @Test
    public void theProfileEditorSavesANewNicknameGenderAndAlbumAvatarAndTheSheetShowsThem() throws Exception {
        // a registered user has an avatar
        NetServices.getKaServerApi().userUpdate(null, "AVT" + phone.substring(6), null).toBlocking().first();
        // The local user gets the same avatar value as the server, so the final check can tell the
        // saved one is new.
        App.instance.getUser().setAvatar("AVT" + phone.substring(6));
        MeActivity page = openMe();
        page.findViewById(R.id.me_settings).performClick();
        waitFor("the settings sheet", () -> shown(page, SettingsSheetFragment.class) != null);
        SettingsSheetFragment sheet = shown(page, SettingsSheetFragment.class);
        sheet.binding.cardContainer.performClick();
        waitFor("the profile editor", () -> shown(page, ProfileEditFragment.class) != null);
        ProfileEditFragment editor = shown(page, ProfileEditFragment.class);
        editor.binding.input.setText("Mee");
        // Expected to change the gender that is checked as WOMAN at the end.
        editor.binding.subtitle.performClick();
        // a picture from the album, through the crop page (whose native cropper is missing here, so it hands back the picture)
        File picture = new File(app().getCacheDir(), "face.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A 60×60 PNG in the cache directory stands as the album picture.
            Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The storage permissions are granted before the result is handed to the editor.
        shadowOf(app()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        // Hands the editor an album result directly, with request code 10001 and the picture's
        // file URI.
        editor.onActivityResult(10001, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The editor starts the crop page for a result from the hosting page.
        ShadowActivity.IntentForResult crop = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(CropAvatarActivity.class.getName(), crop.intent.getComponent().getClassName());
        CropAvatarActivity cropPage = Robolectric.buildActivity(CropAvatarActivity.class, crop.intent).setup().get();
        cropPage.binding.confirmButton.performClick();
        // Advances the main looper eleven seconds so the crop page's delayed work runs until it
        // finishes.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(11));
        assertTrue(cropPage.isFinishing());
        // The crop page's result code and intent are delivered back to the page as its activity
        // result.
        shadowOf(page).receiveResult(crop.intent, shadowOf(cropPage).getResultCode(), shadowOf(cropPage).getResultIntent());
        editor.binding.commonTitle.firstText.performClick();
        // The editor closing marks the save as done; the server is read only after that.
        waitFor("the saved profile", () -> shown(page, ProfileEditFragment.class) == null);
        User saved = NetServices.getKaServerApi().getUserInfo(me[0]).toBlocking().first().getData();
        assertEquals("Mee", saved.getNickname());
        assertEquals(Gender.WOMAN.value, saved.getGender());
        // A different avatar than the one set at the start shows the cropped picture was saved.
        assertNotEquals("AVT" + phone.substring(6), saved.getAvatar());
        // The sheet, still open underneath, shows the new nickname.
        assertEquals("Mee", sheet.binding.countText.getText().toString());
    }
}
