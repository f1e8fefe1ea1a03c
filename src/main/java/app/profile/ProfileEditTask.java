package app.profile;

import com.lanredor.kaka.business.settings.ProfileEditFragment;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-advice closure of ProfileEditFragment's take-photo step: once the camera permission is
 * granted it opens the take-photo dialog.
 */
public class ProfileEditTask extends AroundClosure {
    public ProfileEditTask(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // The slots are the fragment, then the join point.
        ProfileEditFragment fragment = (ProfileEditFragment) this.state[0];
        // Opens the dialog for the fragment in slot 0. The join point in the next slot is not
        // used.
        ProfileEditFragment.showTakePhotoDialog(fragment);
        return null;
    }
}
