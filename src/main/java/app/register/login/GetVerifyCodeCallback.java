/*
 * Handles the verify code response. On code 0, it confirms with a toast and moves focus to the
 * code input. On any other code, it resets the send button and shows the response's error message.
 */
package app.register.login;

import com.lanredor.kaka.business.register.PhoneRegisterActivity;
import com.lanredor.kaka.network.register.GetVerifyCodeResponse;

import app.util3.ToastUtils;

import rx.functions.Action1;

public class GetVerifyCodeCallback implements Action1 {

    public final PhoneRegisterActivity activity;

    public GetVerifyCodeCallback(PhoneRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object o) {
        final GetVerifyCodeResponse response = (GetVerifyCodeResponse) o;

        if (response.getEc() == 0) {
            ToastUtils.showActivityToast(activity, "验证码已成功发送");
            activity.codeInput.requestFocus();
            // The second focus call also gives the field focus when the device is in touch mode.
            activity.codeInput.requestFocusFromTouch();
        } else {
            // Resetting the button lets the user ask for a code again after a failure.
            activity.sendCodeButton.reset();
            ToastUtils.showActivityToast(activity, response.getEm());
        }


    }
}
