/*
 * A one-argument click handler that, for any non-null view, forwards to
 * LoginAgreementActivity.onPhoneRegisterClick with its activity.
 */
package app.register.login;

import android.view.View;

import com.lanredor.kaka.business.register.LoginAgreementActivity;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PrivacyClickHandler extends Lambda implements kotlin.jvm.functions.Function1 {

    public final LoginAgreementActivity activity;

    public PrivacyClickHandler(LoginAgreementActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object o) {
        // The cast accepts only a View; any other argument throws ClassCastException before the
        // activity is reached.
        invoke((View) o);
        return Unit.INSTANCE;
    }

    public final void invoke(View it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // The view must be non-null to pass the check above, but its value is not otherwise read.
        LoginAgreementActivity.onPhoneRegisterClick(activity);
    }
}
