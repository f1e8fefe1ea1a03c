/*
 * Runs the one-tap sign-in screen. onResume asks PhoneNumberAuth for a phone number at most every
 * three minutes, and setupAgreementLinks shows that number with clickable operator, EULA and
 * privacy terms. The companion holds the handlers that views and login callbacks call: quickLogin
 * starts the QuickLoginManager flow, and handleLoginResponse stores the user and routes onward.
 * Each login failure handled there ends in navigateToPhoneRegister, which replaces this screen. A
 * long press fills the input box with an invite code from the clipboard, which is submitted after
 * a successful login.
 */
package com.lanredor.kaka.business.register

import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.View
import android.view.WindowManager
import android.widget.CompoundButton

import androidx.databinding.ViewDataBinding

import app.util.KakaUtils

import com.lanredor.kaka.App
import com.lanredor.kaka.R
import com.lanredor.kaka.business.BaseMvpAct
import com.lanredor.kaka.business.mainfeed.MainFeedActivity
import com.lanredor.kaka.network.NetServices
import com.lanredor.kaka.network.common.AppConfigData
import com.lanredor.kaka.network.event.EventResponse
import com.lanredor.kaka.network.register.RegisterPhoneResponse
import com.lanredor.kaka.sdk.SDKInitHelper
import com.mm.rifle.Rifle

import app.ui.binding.InputBoxBinding
import app.util3.AppLog
import app.util3.ToastUtils
import app.register.login.LoginResultListener
import app.register.login.PrivacyClickHandler
import app.register.login.CheckAgreementClickHandler
import app.register.login.SelectionCallback
import app.legal.agreement.OpenCtccAgreementAction
import app.legal.agreement.OpenDisclaimerAction
import app.legal.agreement.OpenEulaAction
import app.legal.agreement.OpenPrivacyAction
import app.legal.agreement.OpenContractAction
import app.legal.agreement.PhoneNumberAuth
import app.legal.agreement.ClickableLinkSpan
import app.sdk.auth.QuickLoginManager
import app.sdk.model.SecurityPhoneResult
import app.toast.ToastShower

import java.util.concurrent.TimeUnit

import app.core.nav.Router
import app.settings.SettingsStore
import app.remote.AppConfigRepository
import app.rx.RxSchedulers
/**
 * Every use of binding here dereferences it with !!, so each method assumes the binding is
 * non-null when it runs.
 */
class LoginAgreementActivity : BaseMvpAct<InputBoxBinding>() {

    /**
     * These handlers take the activity as a parameter instead of using this, so code outside the
     * class can call them with an instance.
     */
    companion object {
        @JvmStatic
        fun getBinding(activity: LoginAgreementActivity): ViewDataBinding = activity.binding

        @JvmStatic
        fun quickLogin(activity: LoginAgreementActivity) {
            // Any exception from preparing the SDK or issuing the request is logged, a failure
            // toast is shown, and the user falls back to the phone register screen.
            try {
                val authHelper = QuickLoginManager.Holder.INSTANCE
                authHelper.prepare()
                // The outcome arrives later through LoginResultListener, which holds this
                // activity.
                authHelper.authClient.requestLogin(LoginResultListener(activity))
            } catch (e: Exception) {
                AppLog.logException(e)
                ToastShower.show("\u4e00\u952e\u767b\u5f55\u5931\u8d25")
                activity.navigateToPhoneRegister()
            }
        }

        @JvmStatic
        fun onPhoneRegisterClick(activity: LoginAgreementActivity) {
            activity.navigateToPhoneRegister()
        }

        /**
         * Called from the onResume callback with the operator code and number, and rebuilds all
         * agreement and header text.
         */
        fun applySecurityPhone(activity: LoginAgreementActivity, operator: Int, securityNum: String) {
             activity.setupAgreementLinks(operator, securityNum)
        }

        fun onInviteCodeSuccess(userInfoResponse: EventResponse) {
             val ec = userInfoResponse.ec
        }

        fun onInviteCodeError(it: Throwable) {
        }
        
        /**
         * Runs on every toggle. initSdks is called when the box becomes checked, and also when it
         * becomes unchecked if KakaUtils.isPrivacyGranted() returns true.
         */
        fun onAgreeCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
            if (isChecked || KakaUtils.isPrivacyGranted()) {
                SDKInitHelper.Holder.instance.initSdks(App.instance, null)
            }
        }
        
        /**
         * The clipboard is read at once, but the input is filled only inside the config callback,
         * so the text can appear after a delay. Returning true consumes the long press, so no
         * default long-press handling follows.
         */
        fun onCodeLongClick(activity:LoginAgreementActivity, v: View): Boolean {
            val clipboardText = KakaUtils.getClipboardText()
            AppConfigRepository.INSTANCE.fetchAppConfig { appConfigData ->
                fillInviteCode(clipboardText, activity, appConfigData)
            }
            return true
        }

        /**
         * Applies a three-step precedence. A code matched by the config's getMatchCode wins.
         * Otherwise, if the clipboard holds the fixed share-link prefix, only that link's code
         * query parameter is used. Otherwise the whole clipboard text is copied. Example: "see
         * <prefix>/x?code=AB12" with no config match fills AB12.
         */
        fun fillInviteCode(clipboardText: String?,activity:LoginAgreementActivity, appConfigData: AppConfigData) {
            // A null or empty clipboard leaves the field unchanged.
            if (TextUtils.isEmpty(clipboardText)) return
            
            val matchCode = appConfigData.getMatchCode(clipboardText)
            if (!TextUtils.isEmpty(matchCode)) {
                activity.binding!!.inputBox.setText(matchCode)
                return
            }
            
            if (clipboardText!!.contains("https://h5.app.example")) {
                 val startIndex = clipboardText.indexOf("https://h5.app.example")
                 // Text before the prefix is dropped so Uri.parse sees a URL that starts at the
                 // link. Anything after the link stays part of the URL.
                 val url = clipboardText.substring(startIndex)
                 val uri = Uri.parse(url)
                 if (uri != null) {
                     val code = uri.getQueryParameter("code")
                     // A link without a non-empty code parameter fills nothing, unlike plain text,
                     // which is used whole.
                     if (!TextUtils.isEmpty(code)) {
                         activity.binding!!.inputBox.setText(code)
                     }
                 }
            } else {
                 activity.binding!!.inputBox.setText(clipboardText)
            }
        }

        @JvmStatic
        fun handleLoginResponse(activity: LoginAgreementActivity, registerPhoneResponse: RegisterPhoneResponse) {
            // Any ec other than 0 counts as a failure: the server message em is toasted and the
            // user falls back to phone register.
            if (registerPhoneResponse.ec != 0) {
                ToastUtils.showActivityToast(activity, registerPhoneResponse.em)
                activity.navigateToPhoneRegister()
                return
            }
            // On success the uid is stored in SettingsStore, device info is collected under the
            // "login" tag, and the user data is handed to App and to Rifle.
            SettingsStore.setUser(registerPhoneResponse.data.uid)
            SDKInitHelper.collectDeviceInfo(activity.application, "login")
            App.instance.setUser(registerPhoneResponse.data)
            Rifle.setUserId(registerPhoneResponse.data.uid)
            // An empty nickname opens NickNameActivity without finishing this screen. Otherwise
            // the session is saved and MainFeedActivity replaces this screen.
            if (TextUtils.isEmpty(registerPhoneResponse.data.nickname)) {
                 activity.startActivity(
                     Intent(
                         activity,
                         NickNameActivity::class.java
                     )
                 )
            } else {
                KakaUtils.saveUserSession(registerPhoneResponse.data)

                activity.startActivity(
                    Intent(
                        activity,
                        MainFeedActivity::class.java
                    )
                )
                activity.finish()
            }
            // The invite code is read after navigation has started in either branch. A non-empty
            // code is sent with the source "quick_login", and the result goes to
            // onInviteCodeSuccess or onInviteCodeError.
            val code = activity.binding!!.inputBox.text.toString()
            if (code.length > 0) {
            NetServices.getKaServerApi().useInventCode(
                code,
                "quick_login"
            ).compose(RxSchedulers.applySchedulers()).subscribe({ onInviteCodeSuccess(it) }, { onInviteCodeError(it) })
            }
        }

        @JvmStatic
        fun handleLoginError(activity: LoginAgreementActivity, e: Throwable?) {
            ToastUtils.showToast("\u767b\u5f55\u5931\u8d25:"+e?.message)
            activity.navigateToPhoneRegister()
        }
    }

    /**
     * Set when the activity is constructed, so an onResume within three minutes of creation
     * requests no number. Until then the screen relies on the phone passed in the intent.
     */
    var lastResumeTime: Long = System.currentTimeMillis()

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // type is the operator code and phone the number handed over by the caller. The default of
        // -1 matches no operator branch in setupAgreementLinks.
        val type = intent.getIntExtra("type", -1)
        val phone = intent.getStringExtra("phone")

        val window = window
        // Together with the next steps, this lets the layout draw under a transparent status bar
        // with dark status icons. The root is then padded by the status bar height so content
        // starts below the bar.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)

        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.setStatusBarColor(Color.TRANSPARENT)

        binding!!.root.setPadding(0, KakaUtils.getStatusBarHeight(this), 0, 0)

        // Without a phone extra, the text views keep their layout defaults until onResume fetches
        // a number, which happens only after the three-minute gap.
        if (phone != null) {
            setupAgreementLinks(type, phone)
        }
        
        // Reset before the listener is attached, so this reset never triggers SDK initialisation.
        binding!!.checkBox.setChecked(false)

        binding!!.inputBox.setOnLongClickListener {v -> onCodeLongClick(this, v) }

        binding!!.checkBox.setOnCheckedChangeListener { buttonView, isChecked -> onAgreeCheckedChanged(buttonView, isChecked) }

            // enlarge the checkbox touch area by 20dp once its parent is laid out
            val radius =
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, Resources.getSystem().displayMetrics)
                    .toInt()
            val superView = binding!!.checkBox.parent as View
            superView.post(Runnable {Router.expandTouchArea(binding!!.checkBox, radius, superView)})

            // Router.onSingleClick wraps both handlers, and each handler is given this activity.
            Router.onSingleClick(binding!!.layoutChangePhone, PrivacyClickHandler(this))

            Router.onSingleClick(binding!!.tvSend, CheckAgreementClickHandler(this))
    }

    /**
     * Detaches the movement methods and clears the spanned text, so the views stop holding the
     * ClickableLinkSpan objects before the activity is destroyed.
     */
    override fun onDestroy() {
        binding!!.titleView.setMovementMethod(null)
        binding!!.titleView.setText("")
        
        binding!!.footerView.setMovementMethod(null)
        binding!!.footerView.setText("")
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // refresh the masked phone number at most once every 3 minutes
        if (System.currentTimeMillis() - lastResumeTime > TimeUnit.MINUTES.toMillis(3)) {
            // The timestamp is updated before the request, so a slow or failed request still waits
            // another three minutes.
            lastResumeTime = System.currentTimeMillis()
            PhoneNumberAuth.instance.requestPhoneNumber(object : SelectionCallback {
                override fun onSelected(result: SecurityPhoneResult?, operator: Int) {
                    // Null or unsuccessful results are ignored, and the current text stays in
                    // place.
                    if (result != null && result.success) {
                        val securityNum = result.securityphone
                        applySecurityPhone(this@LoginAgreementActivity, operator, securityNum)
                    }
                }
            })
        }
    }

    fun navigateToPhoneRegister() {
        // finish() right after startActivity keeps this screen off the back stack.
        startActivity(Intent(this, PhoneRegisterActivity::class.java))
        finish()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_login_agreement
    }

    // OPERATOR_TYPE_CMCC = 1; OPERATOR_TYPE_CT = 2; OPERATOR_TYPE_CU = 3
    fun setupAgreementLinks(operator: Int, phone: String) {
        // Builds two spanned texts. footerView gets a fixed prefix plus the given operator's
        // agreement title, and titleView gets the EULA and privacy links joined by a connector and
        // followed by a consent sentence. LinkMovementMethod is required on both views for the
        // ClickableLinkSpan ranges to respond to taps. An operator outside 1 to 3 leaves the
        // footer with only the prefix.
        binding!!.footerView.setMovementMethod(LinkMovementMethod.getInstance())

        val loginSecurityBuilder = SpannableStringBuilder("\u6211\u5df2\u9605\u8bfb\u5e76\u9605\u8bfb")
        when (operator) {
            1 -> {
                val operatorAction = OpenContractAction.INSTANCE
                // start is taken before appending so that both spans cover exactly the appended
                // title. With the 7-character prefix, the spans run from 7 to 7 plus the title
                // length.
                val start = loginSecurityBuilder.length
                if (!TextUtils.isEmpty("\u300a\u4e2d\u56fd\u79fb\u52a8\u8ba4\u8bc1\u670d\u52a1\u534f\u8bae\u300b")) {
                    loginSecurityBuilder.append("\u300a\u4e2d\u56fd\u79fb\u52a8\u8ba4\u8bc1\u670d\u52a1\u534f\u8bae\u300b")
                    // SPAN_EXCLUSIVE_EXCLUSIVE stops text later inserted at either edge from
                    // joining the coloured or clickable range.
                    loginSecurityBuilder.setSpan(
                        ForegroundColorSpan(Color.WHITE),
                        start, loginSecurityBuilder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    operatorAction?.let { action ->
                        loginSecurityBuilder.setSpan(
                            ClickableLinkSpan(action),
                            start, loginSecurityBuilder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }
            }
            2 -> {
                // Operator 2 uses OpenCtccAgreementAction with the same colour-then-click span
                // pattern.
                val operatorAction = OpenCtccAgreementAction.INSTANCE
                val start = loginSecurityBuilder.length
                if (!TextUtils.isEmpty("\u300a\u5929\u7ffc\u8d26\u53f7\u8ba4\u8bc1\u670d\u52a1\u6761\u6b3e\u300b")) {
                    loginSecurityBuilder.append("\u300a\u5929\u7ffc\u8d26\u53f7\u8ba4\u8bc1\u670d\u52a1\u6761\u6b3e\u300b")
                    loginSecurityBuilder.setSpan(
                        ForegroundColorSpan(Color.WHITE),
                        start, loginSecurityBuilder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    operatorAction?.let { action ->
                        loginSecurityBuilder.setSpan(
                            ClickableLinkSpan(action),
                            start, loginSecurityBuilder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }
            }
            3 -> {
                // Operator 3 maps to OpenDisclaimerAction with the same span pattern.
                val operatorAction = OpenDisclaimerAction.INSTANCE
                val start = loginSecurityBuilder.length
                if (!TextUtils.isEmpty("\u300a\u4e2d\u56fd\u8054\u901a\u8ba4\u8bc1\u670d\u52a1\u534f\u8bae\u300b")) {
                    loginSecurityBuilder.append("\u300a\u4e2d\u56fd\u8054\u901a\u8ba4\u8bc1\u670d\u52a1\u534f\u8bae\u300b")
                    loginSecurityBuilder.setSpan(
                        ForegroundColorSpan(Color.WHITE),
                        start, loginSecurityBuilder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    operatorAction?.let { action ->
                        loginSecurityBuilder.setSpan(
                            ClickableLinkSpan(action),
                            start, loginSecurityBuilder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }
            }
        }
        binding!!.footerView.setText(loginSecurityBuilder)

        binding!!.titleView.setMovementMethod(
            LinkMovementMethod.getInstance()
        )
        // sb starts empty, so the EULA link starts at 0. The privacy link starts after the
        // 6-character EULA title and the 1-character connector, at 7. If OpenEulaAction.INSTANCE
        // is null, the title is skipped but the connector is still appended, so privacy starts at
        // 1.
        val sb = SpannableStringBuilder("")

        val eulaAction = OpenEulaAction.INSTANCE
        eulaAction?.let { action ->
            val start = sb.length
            val agreementText = "\u300a\u7528\u6237\u534f\u8bae\u300b"
            if (!TextUtils.isEmpty(agreementText)) {
                sb.append(agreementText)
                sb.setSpan(ForegroundColorSpan(Color.WHITE), start, sb.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                eulaAction.let {
                    sb.setSpan(
                        ClickableLinkSpan(it),
                        start, sb.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
        }
        val between = "\u548c"
        sb.append(between)

        val privacyAction = OpenPrivacyAction.INSTANCE
        privacyAction?.let { action ->
            val start = sb.length
            val privacyOnly = "\u300a\u9690\u79c1\u653f\u7b56\u300b"
            if (!TextUtils.isEmpty(privacyOnly)) {
                sb.append(privacyOnly)
                sb.setSpan(ForegroundColorSpan(Color.WHITE), start, sb.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                privacyAction.let {
                    sb.setSpan(
                        ClickableLinkSpan(it),
                        start, sb.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
        }
        val agreeOnly = "\u5e76\u6388\u6743\u5494\u5494\u83b7\u53d6\u672c\u673a\u53f7\u7801"
        sb.append(agreeOnly)
        binding!!.titleView.setText(sb)

        var operatorText = ""
        // Only operators 1 to 3 fill the name. Any other value leaves it empty inside the fixed
        // sentence built below.
        when (operator) {
            1 -> operatorText = "\u79fb\u52a8"
            2 -> operatorText = "\u5929\u7ffc\u8d26\u53f7"
            3 -> operatorText = "\u8054\u901a"
        }
        operatorText = "\u8ba4\u8bc1\u670d\u52a1\u7531" + operatorText + "\u7edf\u4e00\u8ba4\u8bc1\u63d0\u4f9b"
        binding!!.labelView.text = operatorText
        // subtitleView shows the phone string exactly as passed in.
        binding!!.subtitleView.setText(phone)
    }

}
