/*
 * Receives one login result, delivered on the main thread by the base manager's handler.
 */
package sdk.auth.core;

public interface LoginCallback {
    void onLogin(LoginResult result);
}
