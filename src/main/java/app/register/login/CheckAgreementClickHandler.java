/*
 * A one-argument click handler for quick login. It logs in directly when the agreement box is
 * checked. Otherwise it shows the agreement dialog and logs in only from the dialog's callback.
 * acceptAndLogin ticks the box before logging in, so a later click takes the direct path.
 */
package app.register.login;

import android.view.View;

import com.lanredor.kaka.business.register.LoginAgreementActivity;
import com.lanredor.kaka.business.register.PhoneRegisterActivity;

import app.ui.binding.InputBoxBinding;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CheckAgreementClickHandler extends Lambda implements kotlin.jvm.functions.Function1 {

    public final LoginAgreementActivity activity;

    public CheckAgreementClickHandler(LoginAgreementActivity activity) {
        // An arity of 1 matches the Function1 interface it implements.
        super(1);
        this.activity = activity;
    }

    // ticks the agreement box, then continues with the login
    public static final void acceptAndLogin(LoginAgreementActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        ((InputBoxBinding) LoginAgreementActivity.getBinding(activity)).checkBox.setChecked(true);
        LoginAgreementActivity.quickLogin(activity);
    }

    @Override
    public Object invoke(Object o) {
        // The generic entry casts its argument to View and returns Unit, so a non-View argument
        // fails with ClassCastException.
        invoke((View) o);
        return Unit.INSTANCE;
    }

    public final void invoke(View it) {
        Intrinsics.checkNotNullParameter(it, "it");

        // With the box unchecked, this call returns right after showing the dialog, and login
        // waits for the callback.
        if (!((InputBoxBinding) LoginAgreementActivity.getBinding(activity)).checkBox.isChecked()) {
            PhoneRegisterActivity.showAgreementDialog(activity, () -> acceptAndLogin(activity));
            return;
        }

        LoginAgreementActivity.quickLogin(activity);
    }
}
