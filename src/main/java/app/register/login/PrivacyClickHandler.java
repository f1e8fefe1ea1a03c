package app.register.login;

import android.view.View;

import com.lanredor.kaka.business.register.LoginAgreementActivity;

import l.n_2;
import l.s.c.k_2;
import l.s.c.l_2;

/**
 * Click handler that forwards to the activity's phone register action.
 */
public final class PrivacyClickHandler extends l_2 implements l.s.b.l_2 {

    public final LoginAgreementActivity activity;

    public PrivacyClickHandler(LoginAgreementActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object o) {
        invoke((View) o);
        // The function interface needs a return value, so the shared unit instance is returned.
        return n_2.a;
    }

    public final void invoke(View it) {
        k_2.f(it, "it");
        LoginAgreementActivity.onPhoneRegisterClick(activity);
    }
}
