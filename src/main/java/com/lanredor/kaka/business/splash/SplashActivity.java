package com.lanredor.kaka.business.splash;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.core.nav.GotoUtil;
import app.legal.agreement.PhoneNumberAuth;
import app.privacy.PrivacyCallback;
import app.privacy.PrivacyDialogTask;
import app.session.PushManager;
import app.util.KakaUtils;
import app.util3.ToastUtils;

import com.lanredor.kaka.App;
import com.lanredor.kaka.R;
import com.lanredor.kaka.business.register.PhoneRegisterActivity;
import com.lanredor.kaka.sdk.SDKInitHelper;

import io.reactivex.subjects.BehaviorSubject;

/**
 * The launcher, also opened by widgets and outside links. Privacy consent comes first (a dialog
 * that can't be cancelled); with it the SDKs and push start, without it the app closes. Then a
 * signed-in user goes to the main feed and anyone else to the one-tap login screen with the
 * carrier's masked number, or to the phone login when the carrier gives none. It holds the
 * process's live privacy and first-setup state.
 */
public class SplashActivity extends AppCompatActivity implements PrivacyCallback {

    /**
     * Whether the user has accepted the privacy terms in this process; false until accepted.
     */
    public static final BehaviorSubject<Boolean> grantUserPrivacy = BehaviorSubject.createDefault(Boolean.FALSE);

    /**
     * True until a session has been saved in this process.
     */
    public static final BehaviorSubject<Boolean> isFirstSetup = BehaviorSubject.createDefault(Boolean.TRUE);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Consent saved from an earlier run skips the dialog; this screen then starts no SDK or
        // push itself and only moves on.
        if (KakaUtils.isPrivacyGranted()) {
            next();
        } else {
            new PrivacyDialogTask(this, this).run();
        }
    }

    @Override
    public void onConsentChanged(boolean consented) {
        // Declining closes the launcher without starting any SDK or push, after a short notice.
        if (!consented) {
            ToastUtils.showToastRes(R.string.privacy_declined_tip);
            finish();
            return;
        }
        // SDKs and push start only once consent is given, and before navigation, so the next
        // screen finds them running. initSdks ignores repeat calls.
        SDKInitHelper.Holder.instance.initSdks(App.instance, null);
        PushManager.getInstance().init2(App.instance);
        next();
    }

    public void next() {
        // Every branch ends in finish, so the launcher never stays in the back stack.
        if (App.instance.isLoggedIn()) {
            GotoUtil.startMainFeed(this);
            finish();
            return;
        }
        // A successful result hands its operator and masked number to the one-tap login. A null or
        // failed result falls back to PhoneRegisterActivity.
        PhoneNumberAuth.instance.requestPhoneNumber((result, operator) -> {
            if (result != null && result.success) {
                GotoUtil.startLogin(this, operator, result.securityphone);
            } else {
                startActivity(new Intent(this, PhoneRegisterActivity.class));
            }
            finish();
        });
    }
}
