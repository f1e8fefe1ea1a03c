/*
 * Carries the PhoneRegisterActivity that AgreementSpan needs; AgreementSpan casts its listener to
 * this class to reach it.
 */
package app.register.login;

import com.lanredor.kaka.business.register.PhoneRegisterActivity;

public class PhoneRegisterSpanTarget implements AgreementListener {

    public final PhoneRegisterActivity activity;

    public PhoneRegisterSpanTarget(PhoneRegisterActivity activity) {
        this.activity = activity;
    }

}
