/*
 * Checks and requests runtime permissions. A Builder collects the permissions, dialog options and
 * callbacks, and start copies them onto a new PermissionRequestFragment. The fragment is added to
 * the activity without a view, and it reports the outcome through a ResultCallback, which start
 * translates into the granted runnable or the denied callback. The description lookup reuses the
 * map in PermissionListAdapter.
 */
package app.ui.permission;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.lanredor.kaka.permission.PermissionRequestFragment;

import app.util3.AppHolder;
import app.util3.Callback;

import java.util.Arrays;
import java.util.List;

/**
 * Builds a permission request and runs it through a PermissionRequestFragment added to the
 * activity; the fragment reports back through ResultCallback.
 */
public class PermissionRequests {

    public static boolean hasPermission(String permission) {
        // The application context is used, so the check does not need an activity.
        return ContextCompat.checkSelfPermission(AppHolder.getApplication(), permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * The explanation shown under the title of the one-group rationale popup.
     */
    public static CharSequence getPermissionDescription(String group) {
        Integer res = PermissionListAdapter.descriptions.get(group);
        // Groups without an entry in the descriptions map, such as LOCATION, give null rather than
        // a string.
        return res == null ? null : AppHolder.getApplication().getString(res);
    }

    /**
     * Passed to ResultCallback and carried in Request to tell callers why a request ended.
     */
    public enum FinishReason {
        Null,
        Unknown,
        GoToSettingPage,
        PermissionCancelForSetting,
        PermissionCancelForRequest
    }

    public interface Popup {
        void show();
    }

    public interface ResultCallback {
        void onResult(boolean granted, FinishReason reason);
    }

    /**
     * Handed to the denied callback: the permissions asked and why the request ended.
     */
    public static class Request {
        /**
         * This is the builder's array itself, not a copy.
         */
        public final String[] permissions;
        public final FinishReason reason;

        public Request(String[] permissions, FinishReason reason) {
            this.permissions = permissions;
            this.reason = reason;
        }
    }

    public static class Builder {
        public String[] permissions;
        /**
         * showRationale and showSettingDialog default to true, and finishOnDeny defaults to false.
         */
        public boolean showRationale = true;
        public int messageRes;
        public boolean showSettingDialog = true;
        public boolean finishOnDeny;
        public Runnable grantedCallback;
        public Callback<Request> deniedCallback;

        public Builder setPermissions(List<String> permissions) {
            // The list is copied into a new array, and the builder keeps that array.
            this.permissions = permissions.toArray(new String[0]);
            return this;
        }

        public Builder setCallbacks(Runnable granted, Callback<Request> denied) {
            this.grantedCallback = granted;
            this.deniedCallback = denied;
            return this;
        }

        public void start(Activity activity) {
            PermissionRequestFragment fragment = new PermissionRequestFragment();
            // A builder with no permissions set leaves fragment.permissions null.
            fragment.permissions = permissions == null ? null : Arrays.asList(permissions);
            fragment.retry = showRationale;
            fragment.titleRes = messageRes;
            // The settings button is turned on whatever the builder fields hold.
            fragment.showSettingsButton = true;
            if (!showSettingDialog) {
                // Without the settings dialog a denied-forever request simply ends as denied.
                fragment.popup = () -> fragment.finishWithResult(false, FinishReason.PermissionCancelForSetting);
            }
            // The grant path returns right after running grantedCallback, so the finish and denied
            // steps below run only on denial.
            fragment.callback = (granted, reason) -> {
                if (granted) {
                    if (grantedCallback != null) {
                        grantedCallback.run();
                    }
                    return;
                }
                // The activity is finished before deniedCallback runs, so that callback runs while
                // the activity is finishing.
                if (finishOnDeny) {
                    activity.finish();
                }
                if (deniedCallback != null) {
                    // The Request carries the builder's permissions and the reason the fragment
                    // reported, for example PermissionCancelForSetting when the settings dialog is
                    // turned off.
                    deniedCallback.onCall(new Request(permissions, reason));
                }
            };
            // The fragment is added without a container under the tag permission_request.
            // commitAllowingStateLoss lets the commit go through even after the activity has saved
            // its state.
            activity.getFragmentManager().beginTransaction().add(fragment, "permission_request").commitAllowingStateLoss();
        }
    }
}
