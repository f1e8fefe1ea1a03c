/*
 * Receives a login result through callback a. When a_4 is true, it calls f() on a.b_2.a, turns the
 * map from that object's a.e() into JSON, and posts it to universeLogin on the schedulers from
 * RxSchedulers. The response and any error go to static handlers on LoginAgreementActivity. When
 * a_4 is false, c is shown through ToastShower and the activity moves to phone registration. The
 * activity is held weakly, so a result that arrives after it is collected is dropped.
 */
package app.register.login;

import com.lanredor.kaka.business.register.LoginAgreementActivity;
import com.lanredor.kaka.network.NetServices;
import com.lanredor.kaka.network.register.RegisterPhoneResponse;
import com.google.gson.Gson;

import f.e.b.e_2;
import f.e.b.f_2;
import f.e.c.a;

import app.toast.ToastShower;

import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import app.rx.RxSchedulers;

/**
 * 回调事件处理器
 */
public final class LoginResultListener implements e_2 {

    public final WeakReference<LoginAgreementActivity> activityRef;

    public LoginResultListener(LoginAgreementActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activityRef = new WeakReference<>(activity);
    }

    @Override
    public void a(f_2 loginResult) {
        LoginAgreementActivity activity = activityRef.get();
        // This early return means the null check on loginResult below can only pass.
        if (activity == null || loginResult == null) return;

        Intrinsics.checkNotNullParameter(loginResult, "loginResult");

        if (loginResult.a_4) {
            // 登录成功
            a accountStore = a.b_2.a;

            accountStore.f();

            // 调用后端登录API

            Map<String, String> configParams = accountStore.a.e();
            // A null map becomes an empty one, so the JSON body is "{}" rather than "null".
            if (configParams == null) {
                configParams = new LinkedHashMap<>();
            }
            Gson gson = new Gson();
            String paramsJson = gson.toJson(configParams);

            // Both lambdas capture the strong local reference to the activity, so it stays
            // reachable until the request ends.
            NetServices.getKaServerApi().universeLogin(paramsJson).compose(RxSchedulers.applySchedulers()).subscribe(
                    response -> {
                        // 调用activity的处理方法
                        LoginAgreementActivity.handleLoginResponse(activity, (RegisterPhoneResponse) response);
                    },
                    error -> {
                        LoginAgreementActivity.handleLoginError(activity, error);
                    }
            );

        } else {
            // 登录失败,显示错误信息
            ToastShower.show(loginResult.c);

            // Navigation follows the toast, so the message is shown as the user is sent to phone
            // registration.
            activity.navigateToPhoneRegister();
        }
    }
}
