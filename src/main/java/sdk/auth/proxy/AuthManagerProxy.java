/*
 * Acts as the single entry point and picks a backend at init time. Router.createAuthManager builds
 * a concrete AuthManager from the config, and the other calls are forwarded to it. The shared
 * instance lives in Holder because the constructor is private. checkInit guards login, getParams
 * and getPhone, so calling them before a delegate exists throws IllegalStateException.
 */
package sdk.auth.proxy;

import app.core.nav.Router;
import sdk.auth.core.AuthManager;
import sdk.auth.core.AuthManagerConfig;
import sdk.auth.core.LoginCallback;
import sdk.auth.core.OffNumberCallback;

import java.util.Map;

public class AuthManagerProxy implements AuthManager {
    public AuthManager delegate;

    private AuthManagerProxy() {

    }

    @Override
    public int init(AuthManagerConfig config) {
        // The router's debug flag is set before createAuthManager runs.
        Router.debugEnabled = config.debugEnabled;
        // Any Throwable from the router is printed and swallowed, and a null delegate makes init
        // return -1 instead of throwing.
        try {
            delegate = Router.createAuthManager(config);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        if (delegate == null) {
            return -1;
        }
        delegate.init(config);
        return delegate.getSdkType();
    }

    @Override
    public void login(LoginCallback callback) {
        checkInit();
        delegate.login(callback);
    }

    @Override
    public Map<String, String> getParams() {
        checkInit();
        return delegate.getParams();
    }

    @Override
    public void getPhone(OffNumberCallback callback, long timeout) {
        checkInit();
        delegate.getPhone(callback, timeout);
    }

    @Override
    public int getSdkType() {
        return delegate.getSdkType();
    }

    public static class Holder {
        public static AuthManagerProxy instance = new AuthManagerProxy();
    }

    public final void checkInit() {
        if (delegate == null) {
            throw new IllegalStateException("init must be called first!");
        }
    }
}
