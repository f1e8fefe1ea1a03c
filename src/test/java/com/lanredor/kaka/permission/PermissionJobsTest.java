/*
 * Each test seeds and signs in a new user on the local server, then drives real screens and checks
 * the permission requests, dialogs and intents that follow. The update tests seed an update offer
 * pointing at a file served by that server, open the feed and take its update dialog. Confirming
 * the dialog downloads the file into the cache and starts the installer, or does nothing when the
 * address fails. Shared state that would leak between tests is reset around each one: the click
 * debounce, the seeded update and the package manager's install grant.
 */
package com.lanredor.kaka.permission;

import static com.lanredor.kaka.host.Session.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanredor.kaka.R;
import com.lanredor.kaka.business.contact.ContactContainerActivity;
import com.lanredor.kaka.business.contact.friend.ContactFriendFragment;
import com.lanredor.kaka.business.mainfeed.MainFeedActivity;
import com.lanredor.kaka.business.register.NickNameActivity;
import com.lanredor.kaka.host.Session;
import com.lanredor.kaka.server.KakaServer;
import com.lanredor.kaka.widgets.PopupDialog;

import app.appupdate.AppUpdateDialog;

import app.core.nav.GotoUtil;
import app.permission.SingleClickAspect;
import app.util.KakaUtils;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * The screens that ask for permissions (the nickname page's camera, the contacts' invite row,
 * the update download), against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class PermissionJobsTest {
    private Application app;
    private String base;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // useServer returns the server's base address, which is used to build the update's
        // download URL.
        base = Session.useServer();
        // Microseconds mod 10^8, zero-padded to eight digits, give a number new to each test. For
        // example, 123456789012 ns becomes 123456789 µs, then 23456789, then +8613723456789.
        String phone = "+86137" + String.format("%08d", System.nanoTime() / 1000 % 100_000_000);
        KakaServer.seed("{\"users\":[{\"phone\":\"" + phone + "\",\"nickname\":\"Me\"}]}");
        Session.signIn(phone, "Me");
        // each test starts outside the last one's debounce window
        SingleClickAspect.getInstance().lastClickSignature = null;
    }

    @After
    public void logOut() throws InterruptedException {
        // the feed's requests still under way answer on the main thread before the next test starts
        for (int i = 0; i < 10; i++) {
            Thread.sleep(100);
            idle();
        }
        GotoUtil.logout(null);
        // Removes the update offer so a feed opened by a later test shows no update dialog.
        KakaServer.seed("{\"app_update\":null}");
        // the package manager's install grant outlives the test
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(false);
    }

    /** The feed, opened while the server offers a background update of this file; its update dialog. */
    private AppUpdateDialog feedWithUpdate(File apk) throws Exception {
        // Uploads the file through the app's own upload path; the filename the server returns is
        // what it serves under v1/media/file/.
        return feedWithUpdate(KakaUtils.uploadFileBlock(apk, "album").toBlocking().first().getData().getFilename());
    }

    private AppUpdateDialog feedWithUpdate(String name) throws Exception {
        KakaServer.seed("{\"app_update\":{\"title\":\"New\",\"desc\":\"Faster\",\"type\":1,\"appUrl\":\"" + base + "v1/media/file/" + name + "\"}}");
        Robolectric.buildActivity(MainFeedActivity.class).setup();
        // The dialog appears only after the feed's request to the server answers, so it is
        // awaited. findFirst().get() on the next line cannot be empty once the wait passes.
        waitFor("the update dialog", () -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof AppUpdateDialog));
        return (AppUpdateDialog) ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof AppUpdateDialog).findFirst().get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theUpdateIsDownloadedAndInstalledWithTheInstallPermission() throws Exception {
        // With the install grant already present, the click goes straight to the download instead
        // of asking for the permission.
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        File apk = File.createTempFile("kaka", ".apk");
        Files.write(apk.toPath(), "apk bytes".getBytes());
        AppUpdateDialog update = feedWithUpdate(apk);
        Session.forgetProviderRoots();
        update.confirmView.performClick();
        // A one-element array lets the lambda store the intent it consumed, because a lambda
        // cannot assign a local variable.
        Intent[] install = new Intent[1];
        waitFor("the installer", () -> (install[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // the installer is handed the downloaded file
        File downloaded = new File(app.getCacheDir(), install[0].getData().getLastPathSegment());
        assertEquals("apk bytes", new String(Files.readAllBytes(downloaded.toPath())));
        assertFalse(update.isShowing());
    }

    @Test
    public void anUpdateAddressThatAnswersAnErrorIsNotInstalled() throws Exception {
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        // Nothing was uploaded as missing.apk, so the server answers that address with an error.
        // After about two seconds, no installer has started and no file was left in the cache.
        AppUpdateDialog update = feedWithUpdate("missing.apk");
        Session.forgetProviderRoots();
        update.confirmView.performClick();
        for (int i = 0; i < 20; i++) {
            Thread.sleep(100);
            idle();
        }
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(new File(app.getCacheDir(), "missing.apk").exists());
    }

    @Test
    public void aDoubleTapOnTheUpdateAsksForTheInstallPermissionOnce() throws Exception {
        AppUpdateDialog update = feedWithUpdate(File.createTempFile("kaka", ".apk"));
        int shown = ShadowDialog.getShownDialogs().size();
        update.confirmView.performClick();
        update.confirmView.performClick();
        idle();
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
        assertTrue(update.isShowing());
    }

    @Test
    public void theNicknamePagesCameraDeniedForGoodListsItAndOpensTheAppSettings() throws Exception {
        // Registering the camera permission with its group lets the denied-permissions list show
        // the group name.
        PermissionInfo camera = new PermissionInfo();
        camera.name = Manifest.permission.CAMERA;
        camera.group = "android.permission-group.CAMERA";
        shadowOf(app.getPackageManager()).addPermissionInfo(camera);
        NickNameActivity page = Robolectric.buildActivity(NickNameActivity.class).setup().get();
        page.avatarView.performClick();
        idle();
        PermissionRequestFragment request = (PermissionRequestFragment) page.getFragmentManager().findFragmentByTag("permission_request");
        // no rationale can be shown any more: the answer is for good
        request.onRequestPermissionsResult(0, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        idle();
        PopupDialog settings = (PopupDialog) ShadowDialog.getLatestDialog();
        // The dialog frame's first child is the list of missing permissions; the camera group is
        // at position 1.
        ListView missing = (ListView) ((ViewGroup) settings.findViewById(R.id.dialog_frame)).getChildAt(0);
        assertEquals("android.permission-group.CAMERA", missing.getAdapter().getItem(1));

        // The positive button opens the app's details settings. The page finishes and the request
        // fragment is removed.
        settings.positiveButton.performClick();
        idle();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(page).getNextStartedActivity().getAction());
        // the page gave up its photo: the request ended as denied
        assertTrue(page.isFinishing());
        assertNull(page.getFragmentManager().findFragmentByTag("permission_request"));
    }

    @Test
    public void theContactsInviteRowDeniedOpensTheAppSettings() throws Exception {
        MainFeedActivity feed = Robolectric.buildActivity(MainFeedActivity.class).setup().get();
        ((View) feed.findViewById(R.id.id_mine_tab_avatar_icon).getParent()).performClick();
        ContactContainerActivity contacts = Robolectric.buildActivity(ContactContainerActivity.class, shadowOf(feed).getNextStartedActivity()).setup().get();
        waitFor("the friends list", () -> Session.shown(contacts, ContactFriendFragment.class) != null);
        RecyclerView list = Session.shown(contacts, ContactFriendFragment.class).recyclerView;
        // Robolectric lays out nothing by itself, so the list is measured (1080 wide, up to 1920
        // tall) and laid out to create its view holders.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.invite_to_kaka).performClick();
        idle();
        ShadowActivity.PermissionsRequest asked = shadowOf(contacts).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_CONTACTS, asked.requestedPermissions[0]);

        // Denying contacts after the invite row's request opens the settings for this package, as
        // a package: URI.
        contacts.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        idle();
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
    }
}
