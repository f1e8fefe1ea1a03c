package com.lanredor.kaka.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.provider.Settings;

import androidx.fragment.app.FragmentActivity;

import com.lanredor.kaka.permission.floatwindow.Api23Impl;
import com.lanredor.kaka.widgets.PopupDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.ui.permission.TextFormatter;

/**
 * A request built with TextFormatter runs through PermissionRequestFragment: granted at once,
 * asked and answered, explained first, or denied (the settings dialog from a screen is in
 * PermissionJobsTest).
 */
@RunWith(RobolectricTestRunner.class)
public class PermissionRequestFragmentTest {

    private FragmentActivity activity;
    private final List<String> results = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The device knows the camera permission and its group.
        PermissionInfo info = new PermissionInfo();
        info.name = Manifest.permission.CAMERA;
        info.group = "android.permission-group.CAMERA";
        shadowOf(activity.getPackageManager()).addPermissionInfo(info);
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void request(boolean showSettingDialog) {
        request(showSettingDialog, false);
    }

    private void request(boolean showSettingDialog, boolean showRationale) {
        TextFormatter.Builder builder = TextFormatter.builder();
        builder.setPermissions(Collections.singletonList(Manifest.permission.CAMERA));
        builder.showRationale = showRationale;
        builder.showSettingDialog = showSettingDialog;
        builder.setCallbacks(() -> results.add("granted"), denied -> results.add("denied " + denied.reason));
        builder.start(activity);
        idle();
    }

    private PermissionRequestFragment fragment() {
        return (PermissionRequestFragment) activity.getFragmentManager().findFragmentByTag("permission_request");
    }

    @Test
    public void grantedAtOnce() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        request(true);
        assertEquals(Collections.singletonList("granted"), results);
        assertNull(fragment());
    }

    @Test
    public void askedThenGranted() {
        request(true);
        // A platform fragment asks through the system's permission screen.
        Intent asked = shadowOf(activity).getNextStartedActivity();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, asked.getAction());
        String[] names = asked.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        assertEquals(Manifest.permission.CAMERA, names[0]);
        assertTrue(results.isEmpty());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        fragment().onRequestPermissionsResult(0, names, new int[]{PackageManager.PERMISSION_GRANTED});
        idle();
        assertEquals(Collections.singletonList("granted"), results);
    }

    @Test
    public void rationaleFirst() {
        request(true, true);
        // The one missing group is explained before the system asks.
        PopupDialog dialog = (PopupDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(com.lanredor.kaka.R.string.permission_camera_title), dialog.titleView.getText().toString());
        assertEquals(activity.getString(com.lanredor.kaka.R.string.permission_camera_desc), dialog.messageView.getText().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());

        dialog.positiveButton.performClick();
        idle();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void deniedOnceEnds() {
        request(true);
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        fragment().onRequestPermissionsResult(0, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        idle();
        assertEquals(Collections.singletonList("denied Unknown"), results);
    }

    @Test
    public void deniedForeverWithoutSettingsDialog() {
        request(false);
        fragment().onRequestPermissionsResult(0, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        idle();
        assertEquals(Collections.singletonList("denied PermissionCancelForSetting"), results);
        assertNull(fragment());
    }

    @Test
    public void overlayPermission() {
        Api23Impl overlay = new Api23Impl();
        ShadowSettings.setCanDrawOverlays(false);
        assertFalse(overlay.check(activity));
        ShadowSettings.setCanDrawOverlays(true);
        assertTrue(overlay.check(activity));

        // The settings page opens only where the device has one.
        assertFalse(overlay.apply(activity));
        Intent page = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
        page.setData(android.net.Uri.parse("package:" + activity.getPackageName()));
        ResolveInfo resolveInfo = new ResolveInfo();
        resolveInfo.activityInfo = new android.content.pm.ActivityInfo();
        resolveInfo.activityInfo.packageName = "com.android.settings";
        resolveInfo.activityInfo.name = "OverlaySettings";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(page, resolveInfo);
        assertTrue(overlay.apply(activity));
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, started.getAction());
    }
}
