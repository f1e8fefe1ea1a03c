package app.client.core.feature.contact.auth;

import com.hjq.permissions.OnPermissionCallback;
import com.lanredor.kaka.business.contact.auth.ContactAuthFragment;
import com.lanredor.kaka.business.contact.auth.ContactRegisterRecommendFragment;

import app.util3.ToastUtils;

import java.util.List;

/**
 * Result of the contacts permission asked on the contact guide: granted goes on to the people from
 * the phone book who use the app; denied says so and ends the guide step.
 */
public class ContactPermissionCallback implements OnPermissionCallback {
    public final ContactAuthFragment fragment;

    public ContactPermissionCallback(ContactAuthFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGranted(List<String> permissions, boolean all) {
        // The guide sheet hides first; the recommendation sheet then takes its place and carries
        // on with the same callback.
        fragment.hide();
        new ContactRegisterRecommendFragment(fragment.callback).show(fragment.getParentFragmentManager(), null);
    }

    @Override
    public void onDenied(List<String> permissions, boolean never) {
        ToastUtils.showToast("未获得通讯录权限");
        // Denial ends the step: the callback, if any, is told it is done so the flow moves on.
        fragment.hide();
        if (fragment.callback != null) {
            fragment.callback.onDone();
        }
    }
}
