/*
 * Defines the contract shared by the backends and the proxy: init with a config, then login, phone
 * lookup, request parameters and a numeric SDK type.
 */
package sdk.auth.core;

import java.util.Map;

public interface AuthManager {
    int init(AuthManagerConfig config);

    void login(LoginCallback callback);

    void getPhone(OffNumberCallback callback, long timeout);

    Map<String, String> getParams();

    int getSdkType();
}
