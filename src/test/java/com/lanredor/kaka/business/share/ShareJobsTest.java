package com.lanredor.kaka.business.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.lanredor.kaka.App;
import com.lanredor.kaka.R;
import com.lanredor.kaka.network.User;
import com.lanredor.kaka.sdk.SDKInitHelper;
import com.lanredor.kaka.server.KakaServer;

import app.analytics.TrackPage;
import app.prefs.AppStores;
import app.remote.AppConfigRepository;
import app.share.WeChatShareHelper;
import app.share2.ShareInfo;
import app.share2.ShareScene;
import app.share3.ShareMenu;
import app.share3.ShareUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

import app.core.nav.GotoUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The share jobs against the server stand-in: the common panel's buttons follow the installed
 * apps, sharing an image goes to the chooser through the FileProvider and a missing image only
 * shows its toast, and a text share to WeChat leaves the text on the clipboard.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareJobsTest {
    private FragmentActivity activity;

    /** The login a test made would otherwise outlive it (statics stay in Robolectric's sandbox). */
    @After
    public void logOut() {
        GotoUtil.logout(null);
    }

    @Before
    public void setUp() {
        AppStores.serverEnvStore.getEntity().setServer(KakaServer.start());
        String[] login = KakaServer.login("+8613700000001", SDKInitHelper.loadDeviceId());
        User user = new User();
        user.setUid(login[0]);
        user.setSession(login[1]);
        App.instance.setUser(user);
        AppConfigRepository.INSTANCE.inviteInfo = null;
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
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

    private CommonSharePanel panel() {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof CommonSharePanel) {
                return (CommonSharePanel) f;
            }
        }
        return null;
    }

    private static String label(CommonSharePanel panel, int index) {
        return ((TextView) panel.binding.contentLayout.getChildAt(index).findViewById(R.id.share_menu_text)).getText().toString();
    }

    @Test
    public void panelHasOneButtonPerChannelAndSkipsAppsThatAreMissing() throws Exception {
        CommonSharePanel.show(TrackPage.HOME, activity, "邀请好友", "");
        waitFor("the panel", () -> panel() != null && panel().binding != null);
        CommonSharePanel panel = panel();
        waitFor("the buttons", () -> panel.binding.contentLayout.getChildCount() == 3);
        // neither WeChat nor QQ is installed here: QR code, clipboard and more are left, in the order
        // their invite codes arrive
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            labels.add(label(panel, i));
        }
        assertEquals(Set.of("二维码", "复制链接", "更多"), new HashSet<>(labels));
        assertEquals("邀请好友", panel.binding.bodyView.getText().toString());

        // "more" shares the invite text through the system chooser
        panel.binding.contentLayout.getChildAt(labels.indexOf("更多")).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("邀请你加入咔咔"));
    }

    @Test
    public void panelOffersWeChatOnceItIsInstalled() throws Exception {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        assertTrue(ShareMenu.WECHAT.isInstall());
        CommonSharePanel.show(TrackPage.HOME, activity, "", "");
        waitFor("the panel", () -> panel() != null && panel().binding != null);
        waitFor("the buttons", () -> panel().binding.contentLayout.getChildCount() == 4);
    }

    @Test
    public void anImageGoesToTheChooserThroughTheFileProviderAndAMissingOneShowsItsToast() throws Exception {
        ShareUtils.shareImage(activity, new File(activity.getCacheDir(), "none.jpg").getAbsolutePath());
        assertEquals(activity.getString(R.string.share_error_no_image), ShadowToast.getTextOfLatestToast());

        File image = new File(activity.getCacheDir(), "card.jpg");
        try (FileOutputStream out = new FileOutputStream(image)) {
            out.write(new byte[]{1, 2, 3});
        }
        ShareUtils.shareImage(activity, image.getAbsolutePath());
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals("com.lanredor.kaka", uri.getAuthority());
        assertEquals("image/*", send.getType());
    }

    @Test
    public void aTextShareToWeChatLeavesTheTextOnTheClipboard() {
        ShareInfo shareInfo = new ShareInfo(ShareScene.INVITATION);
        shareInfo.onlyTextShare = "来咔咔找我";
        WeChatShareHelper.getInstance().share(activity, shareInfo);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertNotNull(clipboard.getPrimaryClip());
        assertEquals("来咔咔找我", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
