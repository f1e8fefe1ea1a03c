/*
 * Login takes two requests: getVerifyCode for the typed number, then registerPhone with the number
 * and code. Both send country code 86 and run through RxSchedulers. SendCodeButton blocks repeated
 * sends for a minute and is reset in onDestroy. The agreement text below the form has two
 * clickable spans, while showAgreementDialog builds its own linked text for the case where the box
 * is unticked at login. On success the user id goes to settings and several SDKs, and only then
 * does the nickname check pick the next screen.
 */
package com.lanredor.kaka.business.register;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.core.nav.GotoUtil;
import app.privacy.EulaClickSpan;
import app.privacy.PrivacyClickSpan;
import app.register.login.AgreementSpan;
import app.register.login.GetVerifyCodeCallback;
import app.register.login.PhoneRegisterSpanTarget;
import app.register.login.SpanPlaceholder;
import app.register.login.SpannableBuilderHolder;
import app.register.login.VerifyCodeErrorCallback;
import app.rx.RxSchedulers;
import app.settings.SettingsStore;
import app.util.KakaUtils;
import app.util3.ToastUtils;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.lanredor.kaka.App;
import com.lanredor.kaka.R;
import com.lanredor.kaka.network.NetServices;
import com.lanredor.kaka.network.User;
import com.lanredor.kaka.network.register.RegisterPhoneResponse;
import com.lanredor.kaka.sdk.SDKInitHelper;
import com.lanredor.kaka.widgets.PopupDialog;
import com.mm.rifle.Rifle;

/**
 * Phone login: the number gets a verification code from the server, the right code signs in. A
 * new user (no nickname yet) goes on to NickNameActivity, anyone else to the main feed. Logging in
 * needs the agreement ticked, or agreed in the dialog.
 */
public class PhoneRegisterActivity extends AppCompatActivity {
    /**
     * Sent as the country code with every code request and every login.
     */
    public static final String COUNTRY_CODE = "86";

    public EditText phoneInput;
    public EditText codeInput;
    public SendCodeButton sendCodeButton;
    public CheckBox agreementCheck;

    /**
     * Asks the user to agree to the user agreement and the privacy policy (both linked);
     * onAgree runs when they do.
     */
    public static void showAgreementDialog(Activity activity, Runnable onAgree) {
        String eula = activity.getString(R.string.phone_register_user_agreement);
        String privacy = activity.getString(R.string.phone_register_privacy);
        String text = activity.getString(R.string.phone_register_agreement) + " 《" + eula + "》 "
                + activity.getString(R.string.phone_register_and) + " 《" + privacy + "》";
        SpannableString content = new SpannableString(text);
        // indexOf finds the first bracketed user-agreement name.
        int eulaStart = text.indexOf("《" + eula);
        // The span covers both brackets as well as the name, hence length + 2: a 4-character name
        // starting at index 10 gets a span from 10 to 16.
        content.setSpan(new EulaClickSpan(activity), eulaStart, eulaStart + eula.length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // lastIndexOf searches from the end, so this span lands on the later bracketed name even
        // if the same words appear earlier in the text.
        int privacyStart = text.lastIndexOf("《" + privacy);
        content.setSpan(new PrivacyClickSpan(activity), privacyStart, privacyStart + privacy.length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        PopupDialog.Builder builder = new PopupDialog.Builder(activity);
        builder.title = activity.getString(R.string.phone_register_agreement_dialog_title);
        builder.message = content;
        builder.positiveText = activity.getString(R.string.privacy_btn_agree);
        // Only the agree button runs onAgree; the disagree button gets no listener here.
        builder.positiveListener = onAgree;
        builder.negativeText = activity.getString(R.string.privacy_btn_disagree);
        new PopupDialog(builder).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_register);
        phoneInput = findViewById(R.id.phone_input);
        codeInput = findViewById(R.id.code_input);
        agreementCheck = findViewById(R.id.agreement_check);
        // Wraps the send-code text so its countdown and enabled state are managed in one place.
        sendCodeButton = new SendCodeButton(findViewById(R.id.send_code));
        sendCodeButton.view.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            sendCode();
        });
        findViewById(R.id.login_button).setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            // An unticked box turns the login tap into the agreement dialog. Only agreeing ticks
            // the box and logs in; otherwise no login happens.
            if (!agreementCheck.isChecked()) {
                showAgreementDialog(this, () -> {
                    agreementCheck.setChecked(true);
                    login();
                });
                return;
            }
            login();
        });

        // 0: user agreement, 1: privacy policy
        SpannableBuilderHolder holder = new SpannableBuilderHolder(new SpanPlaceholder());
        PhoneRegisterSpanTarget target = new PhoneRegisterSpanTarget(this);
        int linkColor = KakaUtils.getColorCompat(R.color.link_color);
        holder.builder.append(getString(R.string.phone_register_agreement)).append(' ');
        // Span bounds come from the builder's length before and after each appended name, so only
        // the name itself is clickable.
        int start = holder.builder.length();
        holder.builder.append(getString(R.string.phone_register_user_agreement));
        holder.builder.setSpan(new AgreementSpan(holder, target, 0, linkColor), start, holder.builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.builder.append(' ').append(getString(R.string.phone_register_and)).append(' ');
        start = holder.builder.length();
        holder.builder.append(getString(R.string.phone_register_privacy));
        holder.builder.setSpan(new AgreementSpan(holder, target, 1, linkColor), start, holder.builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView agreementText = findViewById(R.id.agreement_text);
        // Without LinkMovementMethod the clickable spans would not receive taps.
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());
        agreementText.setText(holder.builder);
    }

    @Override
    protected void onDestroy() {
        // Cancels a running countdown so it stops updating the view of a destroyed screen.
        sendCodeButton.reset();
        super.onDestroy();
    }

    /**
     * The server answers for the typed number and code: it refuses a bad one with its message.
     */
    public void sendCode() {
        String phone = phoneInput.getText().toString().trim();
        // The countdown starts before the request returns, so the button is blocked even when
        // sending fails. An empty number is sent as it is and left to the server.
        sendCodeButton.start();
        NetServices.getKaServerApi().getVerifyCode(phone, COUNTRY_CODE, "login")
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new GetVerifyCodeCallback(this), new VerifyCodeErrorCallback(this));
    }

    public void login() {
        String phone = phoneInput.getText().toString().trim();
        String code = codeInput.getText().toString().trim();
        // Empty fields are not checked here; the server's answer comes back as a refusal in
        // onLoginResponse or as an error.
        NetServices.getKaServerApi().registerPhone(phone, COUNTRY_CODE, code)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(this::onLoginResponse, this::onLoginError);
    }

    /**
     * As the one-tap login does: a refused code shows the server's message; a sign-in stores the
     * user, then a user without a nickname picks one, anyone else goes to the main feed.
     */
    public void onLoginResponse(RegisterPhoneResponse response) {
        if (response.getEc() != 0 || response.getData() == null) {
            ToastUtils.showActivityToast(this, response.getEm());
            return;
        }
        User user = response.getData();
        // The user id is stored and handed to the SDKs before the nickname check, so both branches
        // have it.
        SettingsStore.setUser(user.getUid());
        SDKInitHelper.collectDeviceInfo(getApplication(), "login");
        App.instance.setUser(user);
        Rifle.setUserId(user.getUid());
        if (TextUtils.isEmpty(user.getNickname())) {
            // This screen is not finished and no session is saved here; NickNameActivity saves the
            // session once the profile is done.
            startActivity(new Intent(this, NickNameActivity.class));
            return;
        }
        // Only a user who already has a nickname gets the session saved here, and this screen then
        // closes behind the feed.
        KakaUtils.saveUserSession(user);
        GotoUtil.startMainFeed(this);
        finish();
    }

    public void onLoginError(Throwable throwable) {
        // The exception message follows a fixed failure prefix, and no retry is made.
        ToastUtils.showActivityToast(this, "登录失败:" + throwable.getMessage());
    }

    /**
     * The "get code" text: counts down a minute after a send, then (or on reset) can be tapped
     * again.
     */
    public static class SendCodeButton {
        public final TextView view;
        public CountDownTimer timer;

        public SendCodeButton(TextView view) {
            this.view = view;
        }

        public void start() {
            // Clears any earlier timer first, so repeated starts never leave two countdowns
            // running.
            reset();
            view.setEnabled(false);
            // Sixty seconds in total, with a tick each second.
            timer = new CountDownTimer(60_000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Shows whole seconds left, rounded down: 59_400 ms left displays 59.
                    view.setText(view.getContext().getString(R.string.phone_register_resend_code, (int) (millisUntilFinished / 1000)));
                }

                @Override
                public void onFinish() {
                    // When the countdown ends, the text and enabled state go back to the initial
                    // send label.
                    reset();
                }
            };
            timer.start();
        }

        public void reset() {
            // With no timer running, only the label and enabled state are restored, so onDestroy
            // can call this at any time.
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            view.setEnabled(true);
            view.setText(R.string.phone_register_send_code);
        }
    }
}
