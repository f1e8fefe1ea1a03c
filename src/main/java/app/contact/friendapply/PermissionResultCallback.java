/*
 * Completes the contacts permission request that InviteClickListener starts. A grant opens the
 * same invite dialog the listener opens directly; a denial sends the user to the app's settings
 * screen.
 */
package app.contact.friendapply;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.core.nav.GotoUtil;

import com.lanredor.kaka.App;
import com.lanredor.kaka.business.contact.auth.ContactInviteListFragment;
import com.growingio.android.sdk.autoburry.VdsAgent;

import com.hjq.permissions.OnPermissionCallback;

import java.util.List;

public class PermissionResultCallback implements OnPermissionCallback {
    public final InviteClickListener inviteClickListener;

    public PermissionResultCallback(InviteClickListener inviteClickListener) {
        this.inviteClickListener = inviteClickListener;
    }

    @Override
    public void onDenied(List<String> list, boolean z) {
        // Both the list and the flag are ignored, so every denial goes to settings. The listener's
        // view supplies the Context.
        GotoUtil.openAppSettings(inviteClickListener.view.getContext());
    }

    @Override
    public void onGranted(List<String> list, boolean z) {
        // Same steps as the listener's granted path, using the current activity's fragment
        // manager.
        DialogFragment fragment = new ContactInviteListFragment();
        FragmentManager fragmentManager = ((FragmentActivity) App.instance.activityLifecycleCallbacks.currentActivity).getSupportFragmentManager();
        fragment.show(fragmentManager, null);
        VdsAgent.showDialogFragment(fragment, fragmentManager, null);
    }
}
