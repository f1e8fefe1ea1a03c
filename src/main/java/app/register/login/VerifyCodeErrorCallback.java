/*
 * Handles a failed verify code request by resetting the send button and showing a toast with the
 * error's message appended.
 */
package app.register.login;

import com.lanredor.kaka.business.register.PhoneRegisterActivity;

import app.util3.ToastUtils;

import rx.functions.Action1;

public class VerifyCodeErrorCallback implements Action1 {

    public final PhoneRegisterActivity activity;

    public VerifyCodeErrorCallback(PhoneRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object o) {
        final Throwable throwable = (Throwable)o;

        activity.sendCodeButton.reset();
        // A throwable with no message makes getMessage() return null, which StringBuilder appends
        // as the text "null".
        ToastUtils.showActivityToast(activity, new StringBuilder("验证码发送失败:").append(throwable.getMessage()).toString());
    }
}
