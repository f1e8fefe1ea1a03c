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
import com.google.android.material.shape.MaterialShapeUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;

import f.k.a.e_2;

public class InviteClickListener extends DebounceClickListener {

    public final View view;

    public InviteClickListener(ContactHeaderViewHolder contactHeaderViewHolder, View itemView) {
        this.view = itemView;
    }

    @Override
    public void onSingleClick() {
        if (MaterialShapeUtils.B0(view.getContext(),
                "android.permission.READ_CONTACTS")) {
            DialogFragment fragment = new ContactInviteListFragment();
            FragmentManager fragmentManager = ((FragmentActivity) App.instance.activityTracker.currentActivity).getSupportFragmentManager();
            fragment.show(fragmentManager, null);
            VdsAgent.showDialogFragment(fragment, fragmentManager, null);
        } else {
            Context context = view.getContext();
            e_2 request = new e_2(context);
            request.d("android.permission.READ_CONTACTS");
            request.e(new PermissionResultCallback(this));
        }
        TrackEvent.ADDRESS_CONTACTS_OPEN.track(TrackPage.FRIEND_CENTER);

    }
}
