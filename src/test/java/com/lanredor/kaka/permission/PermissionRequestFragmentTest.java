/*
 * Drives a one-permission camera request through PermissionRequests and PermissionRequestFragment
 * and checks which callback fires. The setUp step registers the camera permission with the shadow
 * package manager. Each test then builds a request, starts it on the activity and idles the main
 * looper so the fragment transaction and any posted callbacks run before the assertions. Both
 * callbacks append to the shared results list, as "granted" or as "denied " plus the reason. Tests
 * that answer the system screen call onRequestPermissionsResult on the fragment, which they find
 * by its tag.
 */
package com.lanredor.kaka.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.lanredor.kaka.widgets.PopupDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.ui.permission.PermissionRequests;

/**
 * A request built with PermissionRequests runs through PermissionRequestFragment: granted at once,
 * asked and answered, explained first, or denied (the settings dialog from a screen is in
 * PermissionJobsTest).
 */
@RunWith(RobolectricTestRunner.class)
public class PermissionRequestFragmentTest {

    /**
     * The host the request starts on; its platform fragment manager holds the request fragment.
     */
    private FragmentActivity activity;
    /**
     * JUnit makes a new test instance per test, so this list starts empty in every test.
     */
    private final List<String> results = new ArrayList<>();

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, so the fragment can be
        // added to it.
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The device knows the camera permission and its group.
        PermissionInfo info = new PermissionInfo();
        info.name = Manifest.permission.CAMERA;
        info.group = "android.permission-group.CAMERA";
        // The permission and its group are added before any request, so lookups of the camera
        // permission find them.
        shadowOf(activity.getPackageManager()).addPermissionInfo(info);
    }

    private void idle() {
        // Runs every task queued on the main looper; fragment commits and callbacks are posted, so
        // asserts made before this would see nothing.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void request(boolean showSettingDialog) {
        // Same request with the rationale dialog off.
        request(showSettingDialog, false);
    }

    private void request(boolean showSettingDialog, boolean showRationale) {
        PermissionRequests.Builder builder = PermissionRequests.builder();
        builder.setPermissions(Collections.singletonList(Manifest.permission.CAMERA));
        builder.showRationale = showRationale;
        builder.showSettingDialog = showSettingDialog;
        // The denied callback records the reason as text, so a reason of Unknown is stored as
        // "denied Unknown".
        builder.setCallbacks(() -> results.add("granted"), denied -> results.add("denied " + denied.reason));
        builder.start(activity);
        // Without this idle the fragment is not yet added and fragment() returns null.
        idle();
    }

    private PermissionRequestFragment fragment() {
        // Looks in the platform (android.app) fragment manager under the tag "permission_request";
        // returns null once the fragment is removed or if it was never added.
        return (PermissionRequestFragment) activity.getFragmentManager().findFragmentByTag("permission_request");
    }

    @Test
    public void grantedAtOnce() {
        // Granted before the request starts, so the test expects the grant callback, no system
        // screen, and no fragment left behind.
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

        // The grant is set before the result is delivered, in case the fragment checks the
        // permission again rather than trusting the result array.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Request code 0 is passed straight to the fragment, in place of the system screen
        // answering.
        fragment().onRequestPermissionsResult(0, names, new int[]{PackageManager.PERMISSION_GRANTED});
        idle();
        assertEquals(Collections.singletonList("granted"), results);
    }

    @Test
    public void rationaleFirst() {
        // Rationale on: the dialog has to be confirmed before the system screen is started.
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
        // With the rationale flag true the user can still be asked again, so this denial is
        // expected as reason Unknown rather than as a settings case.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        fragment().onRequestPermissionsResult(0, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        idle();
        assertEquals(Collections.singletonList("denied Unknown"), results);
    }

    @Test
    public void deniedForeverWithoutSettingsDialog() {
        // The rationale flag is left unset here, so the denial counts as permanent; with the
        // settings dialog off, the request is expected to end with PermissionCancelForSetting and
        // the fragment removed.
        request(false);
        fragment().onRequestPermissionsResult(0, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        idle();
        assertEquals(Collections.singletonList("denied PermissionCancelForSetting"), results);
        assertNull(fragment());
    }
}
