/*
 * Click handler for the invite entry. If contacts read permission is already held, it opens the
 * contact invite dialog. Otherwise it requests the permission and PermissionResultCallback
 * finishes the flow. An open event is tracked either way.
 */
package app.contact.friendapply;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.analytics.TrackEvent;
import app.analytics.TrackPage;
import app.util3.DebounceClickListener;

import com.lanredor.kaka.App;
import com.lanredor.kaka.business.contact.auth.ContactInviteListFragment;
import com.growingio.android.sdk.autoburry.VdsAgent;

import com.hjq.permissions.XXPermissions;

public class InviteClickListener extends DebounceClickListener {

    public final View view;

    public InviteClickListener(ContactHeaderViewHolder contactHeaderViewHolder, View itemView) {
        this.view = itemView;
    }

    @Override
    public void onSingleClick() {
        // With permission granted, the dialog opens at once on the current activity, which must be
        // a FragmentActivity.
        if (XXPermissions.isGranted(view.getContext(),
                "android.permission.READ_CONTACTS")) {
            DialogFragment fragment = new ContactInviteListFragment();
            FragmentManager fragmentManager = ((FragmentActivity) App.instance.activityLifecycleCallbacks.currentActivity).getSupportFragmentManager();
            fragment.show(fragmentManager, null);
            VdsAgent.showDialogFragment(fragment, fragmentManager, null);
        } else {
            Context context = view.getContext();
            XXPermissions request = XXPermissions.with(context);
            request.permission("android.permission.READ_CONTACTS");
            // The callback reads view back from this listener to get a Context.
            request.request(new PermissionResultCallback(this));
        }
        // Tracked on every click, whether the dialog opened or a permission request started.
        TrackEvent.ADDRESS_CONTACTS_OPEN.track(TrackPage.FRIEND_CENTER);

    }
}
