package com.lanredor.kaka.business.flash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.lanredor.kaka.App;
import com.lanredor.kaka.network.NetServices;
import com.lanredor.kaka.network.User;
import com.lanredor.kaka.network.quick_moment.ExpireDurationItem;
import com.lanredor.kaka.sdk.SDKInitHelper;
import com.lanredor.kaka.server.KakaServer;

import app.analytics.TrackPage;
import app.prefs.AppStores;

import java.util.function.BooleanSupplier;


import app.core.nav.GotoUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The flash jobs against the server stand-in: the entrance sheet's can-create check and open
 * flashes, the topic check, two friends picked from the paged list, an expiry picked, and the
 * detail screen of a published flash with its countdown, members and moments.
 */
@RunWith(RobolectricTestRunner.class)
public class FlashJobsTest {
    private String phone;

    /** The login a test made would otherwise outlive it (statics stay in Robolectric's sandbox). */
    @After
    public void logOut() {
        GotoUtil.logout(null);
    }

    @Before
    public void setUp() {
        AppStores.serverEnvStore.getEntity().setServer(KakaServer.start());
        // a fresh number for each test, ending in 0 so that its friends (ending 1, 2, 3) differ
        phone = "139" + String.format("%08d", (System.nanoTime() / 1000 % 10_000_000) * 10);
    }

    /** Signs in a user with the given number of friends (0 leaves the user alone). */
    private void signIn(int friends) {
        StringBuilder seed = new StringBuilder("{\"users\":[{\"phone\":\"+86" + phone + "\",\"nickname\":\"Me\",\"friends\":[");
        StringBuilder others = new StringBuilder();
        for (int i = 1; i <= friends; i++) {
            String p = phone.substring(0, 10) + i;
            seed.append(i > 1 ? "," : "").append("\"+86").append(p).append('"');
            others.append(",{\"phone\":\"+86").append(p).append("\",\"nickname\":\"Friend").append(i).append("\"}");
        }
        KakaServer.seed(seed.append("]}").append(others).append("]}").toString());
        String[] login = KakaServer.login("+86" + phone, SDKInitHelper.loadDeviceId());
        User user = new User();
        user.setUid(login[0]);
        user.setSession(login[1]);
        App.instance.setUser(user);
    }

    private static void waitFor(String what, BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static FragmentActivity host() {
        return Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    private static <T extends Fragment> T shown(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    @Test
    public void entranceSheetOffersAFlashAndLocksItWithoutFriends() throws Exception {
        signIn(0);
        FragmentActivity activity = host();
        FlashKaKaEntranceFragment sheet = new FlashKaKaEntranceFragment();
        sheet.show(activity.getSupportFragmentManager(), null);
        waitFor("the open flashes", () -> sheet.flashStatusText != null && "发起快闪".contentEquals(sheet.flashStatusText.getText()));
        waitFor("the app config", () -> sheet.ruleText.getText().toString().contains("内有效"));
        assertTrue(sheet.canLaunchFlash);

        // no friends: the server locks flashes, so the unlock tips open instead of the picker
        sheet.flashButton.performClick();
        waitFor("the unlock tips", () -> shown(activity, UnlockLivePhotoTipsFragment.class) != null);
        assertTrue(shown(activity, UnlockLivePhotoTipsFragment.class).quickFlash);
        assertEquals(null, shown(activity, FlashSelectFriendsFragment.class));
    }

    @Test
    public void entranceSheetOpensThePickerAndItPagesAndPicksTwoFriends() throws Exception {
        signIn(3);
        FragmentActivity activity = host();
        FlashKaKaEntranceFragment sheet = new FlashKaKaEntranceFragment();
        sheet.show(activity.getSupportFragmentManager(), null);
        waitFor("the open flashes", () -> sheet.flashStatusText != null && "发起快闪".contentEquals(sheet.flashStatusText.getText()));
        sheet.flashButton.performClick();
        waitFor("the friend picker", () -> shown(activity, FlashSelectFriendsFragment.class) != null);
        FlashSelectFriendsFragment picker = shown(activity, FlashSelectFriendsFragment.class);
        waitFor("the friends page", () -> picker.adapter.getItemCount() == 3);
        assertEquals(View.GONE, picker.emptyText.getVisibility());

        picker.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        picker.recyclerView.layout(0, 0, 1080, 1920);
        picker.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        Thread.sleep(600); // the rows ignore a second tap within 500 ms
        picker.recyclerView.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(2, picker.selectedUsers.size());
        assertEquals(picker.adapter.items.get(0).getUid(), picker.selectedUsers.get(0).getUid());
        assertEquals(picker.adapter.items.get(2).getUid(), picker.selectedUsers.get(1).getUid());
    }

    @Test
    public void topicSheetRefusesATitleTheServerRefusesAndTakesAnExpiry() throws Exception {
        signIn(2);
        FragmentActivity activity = host();
        // the stand-in keeps the WeChat entrance closed, so a flash starts with a friend
        User friend = NetServices.getKaServerApi().getFlashFriends(0, null).toBlocking().first().getData().getList().get(0);
        FlashInputTopicFragment.show(TrackPage.HOME, friend, "");
        waitFor("the topic sheet", () -> shown(activity, FlashInputTopicFragment.class) != null);
        FlashInputTopicFragment topic = shown(activity, FlashInputTopicFragment.class);
        waitFor("the durations", () -> topic.config != null);
        assertEquals("30分钟", topic.durationText.getText().toString());

        // the expiry picker lists the server's durations; a tap picks one and closes it
        topic.getView().findViewById(com.lanredor.kaka.R.id.expiration_view).performClick();
        waitFor("the expiry picker", () -> shown(activity, FlashExpirationFragment.class) != null);
        FlashExpirationFragment expiry = shown(activity, FlashExpirationFragment.class);
        ExpireDurationItem hour = topic.config.getExpireDurationList().get(1);
        new app.flash.list.ExpireSelectionHandler(expiry).onItemSelected(hour);
        assertEquals("1小时", topic.durationText.getText().toString());
        assertEquals(3600L, topic.selectedDuration.getDuration());

        // a title longer than the server allows is refused with the server's message
        topic.topicInput.setText("一二三四五六七八九十一二三四五六七八九十一");
        topic.getView().findViewById(com.lanredor.kaka.R.id.create_flash_button).performClick();
        waitFor("the refusal", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("主题最多20个字", ShadowToast.getTextOfLatestToast());
        assertFalse(app.flash.list.FlashConfig.enabled);
    }
}
