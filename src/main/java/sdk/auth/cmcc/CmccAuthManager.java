/*
 * Implements the auth manager on top of AuthnHelper. init copies the credentials from the config
 * and creates the helper once. login and getPhone record a start time and pass the helper one of
 * two TokenListener fields, and each listener turns the helper's JSON reply into a result object.
 * Results reach the caller through the base class's notify methods. Every outcome is also sent to
 * LogReporter with the time elapsed since startTime. A successful login stores the token, which
 * getParams later returns along with the app id.
 */
package sdk.auth.cmcc;

import android.content.Context;
import android.text.TextUtils;

import com.cmic.sso.sdk.auth.AuthnHelper;
import com.cmic.sso.sdk.auth.TokenListener;

import sdk.auth.core.AbstractAuthManager;
import sdk.auth.core.AuthManagerConfig;
import sdk.auth.core.LoginCallback;
import sdk.auth.core.LoginResult;
import sdk.auth.core.OffNumberCallback;
import sdk.auth.core.OffNumberResult;
import sdk.auth.core.log.LogReporter;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class CmccAuthManager extends AbstractAuthManager {

    public Context context;
    public String appId;
    public String appKey;
    public String appSecret;
    public boolean initialized;
    public AuthnHelper authnHelper;
    /**
     * Handles the helper's reply to getPhoneInfo. A null reply, a success and a failure each
     * produce one OffNumberResult and one log report with stage 1.
     */
    public TokenListener offNumberListener = new TokenListener() {
        @Override
        public void onGetTokenComplete(JSONObject jObj) {
            String.format("offerNumber:%s", jObj == null ? "null" : jObj.toString());

            OffNumberResult result = new OffNumberResult();
            // A null reply becomes a failure with a fixed description, and the early return keeps
            // the optString calls below from running on null.
            if (jObj == null) {
                result.success = false;
                result.desc = "jObj is null";
                notifyOffNumber(result);
                reportLog(CmccAuthManager.this, 1, false, result.desc);
                return;
            }

            result.resultCode = jObj.optString("resultCode");
            // 103000 is the success code
            if ("103000".equals(result.resultCode)) {
                result.success = true;
                result.securityPhone = jObj.optString("securityphone");
                notifyOffNumber(result);
                reportLog(CmccAuthManager.this, 1, true, jObj.toString());
            } else {
                result.success = false;
                result.desc = jObj.optString("resultDesc");
                // optString yields an empty string for a missing key, so the failure text falls
                // back from resultDesc to desc.
                if (TextUtils.isEmpty(result.desc)) {
                    result.desc = jObj.optString("desc");
                }
                notifyOffNumber(result);
                reportLog(CmccAuthManager.this, 1, false, jObj.toString());
            }
        }
    };
    /**
     * Same shape as offNumberListener, but for loginAuth replies, logged with stage 2. A failure
     * takes its text only from authTypeDes.
     */
    public TokenListener loginListener = new TokenListener() {
        @Override
        public void onGetTokenComplete(JSONObject jsonobject) {
            String.format("onGetTokenComplete:%s", jsonobject == null ? "null" : jsonobject.toString());

            LoginResult result = new LoginResult();
            if (jsonobject == null) {
                result.success = false;
                result.desc = "jsonobject is null";
                notifyLogin(result);
                reportLog(CmccAuthManager.this, 2, false, result.desc);
                return;
            }

            result.resultCode = jsonobject.optString("resultCode");
            if ("103000".equals(result.resultCode)) {
                result.success = true;
                result.token = jsonobject.optString("token");
                // Kept on the manager so getParams can return it after the callback. A later
                // failed login leaves this earlier token in place.
                CmccAuthManager.this.token = result.token;
                notifyLogin(result);
                reportLog(CmccAuthManager.this, 2, true, jsonobject.toString());
            } else {
                result.success = false;
                result.desc = jsonobject.optString("authTypeDes");
                notifyLogin(result);
                reportLog(CmccAuthManager.this, 2, false, jsonobject.toString());
            }
        }
    };
    /**
     * Set just before each helper request and read by reportLog when a reply arrives. Login and
     * getPhone share this one field, so overlapping calls share one start time.
     */
    public volatile long startTime;
    public String token;

    @Override
    public int init(AuthManagerConfig config) {
        super.init(config);

        Context context = config.context;
        String appId = config.appId;
        String appKey = config.appKey;
        String appSecret = config.appSecret;

        if (context == null || appKey == null || appSecret == null) {
            throw new IllegalStateException("check context or appId or appkey,may be null");
        }
        if (!initialized) {
            // Stores the application-wide context rather than the Context that was passed in.
            this.context = context.getApplicationContext();
            this.initialized = true;
            this.appId = appId;
            this.appKey = appKey;
            this.appSecret = appSecret;
            this.authnHelper = AuthnHelper.getInstance(this.context);
            this.authnHelper.setOverTime(this.config.timeout);
        }

        return 1;
    }

    @Override
    public void login(LoginCallback callback) {
        this.loginCallback = callback;
        long timeout = this.config.timeout;
        this.loginCallback = callback;
        this.authnHelper.setOverTime(timeout);
        this.startTime = System.currentTimeMillis();
        this.authnHelper.loginAuth(this.appKey, this.appSecret, loginListener);
    }

    @Override
    public void getPhone(OffNumberCallback callback, long timeout) {
        this.offNumberCallback = callback;
        // The caller's timeout stays on the helper until the next setOverTime call.
        this.authnHelper.setOverTime(timeout);
        this.startTime = System.currentTimeMillis();
        this.authnHelper.getPhoneInfo(this.appKey, this.appSecret, offNumberListener);
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("appid", appId);
        params.put("source", "10086");
        return params;
    }

    @Override
    public int getSdkType() {
        return 1;
    }

    /**
     * Sends one log entry under the manager's app id. interval is the number of milliseconds since
     * the last login or getPhone started: a start at 1000 and a reply at 3500 give 2500.
     */
    public static void reportLog(CmccAuthManager authManager, int stage, boolean status, String log) {
        LogReporter.INSTANCE.report(
                stage,
                authManager.appId,
                "10086",
                status,
                log,
                System.currentTimeMillis() - authManager.startTime
        );
    }
}
