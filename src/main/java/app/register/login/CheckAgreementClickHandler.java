package app.register.login;

import android.view.View;

import com.lanredor.kaka.business.register.LoginAgreementActivity;
import com.lanredor.kaka.business.register.PhoneRegisterActivity;

import app.ui.binding.InputBoxBinding;

import l.n_2;
import l.s.c.k_2;
import l.s.c.l_2;

/**
 * Login button handler that requires the agreement box to be ticked before the quick login.
 */
public final class CheckAgreementClickHandler extends l_2 implements l.s.b.l_2 {

    public final LoginAgreementActivity activity;

    public CheckAgreementClickHandler(LoginAgreementActivity activity) {
        super(1);
        this.activity = activity;
    }

    // ticks the agreement box, then continues with the login
    public static final void acceptAndLogin(LoginAgreementActivity activity) {
        k_2.f(activity, "this$0");
        ((InputBoxBinding) LoginAgreementActivity.getBinding(activity)).checkBox.setChecked(true);
        LoginAgreementActivity.quickLogin(activity);
    }

    @Override
    public Object invoke(Object o) {
        invoke((View) o);
        return n_2.a;
    }

    public final void invoke(View it) {
        k_2.f(it, "it");

        // Unticked box shows the agreement dialog; confirming it ticks the box and logs in, and
        // dismissing it does nothing.
        if (!((InputBoxBinding) LoginAgreementActivity.getBinding(activity)).checkBox.isChecked()) {
            PhoneRegisterActivity.showAgreementDialog(activity, () -> acceptAndLogin(activity));
            return;
        }

        LoginAgreementActivity.quickLogin(activity);
    }
}
