/*
 * One shared instance, reached through INSTANCE because the constructor is private, reports a
 * fixed user-agent string for the web view.
 */
package app.webkit;

import app.web.capture.UserAgentSource;

public final class UserAgentProvider implements UserAgentSource {
    public static final UserAgentProvider INSTANCE = new UserAgentProvider();

    private UserAgentProvider() {}

    @Override
    public String getUserAgent() {
        return "momoKit/1.0.0 WebView momoWebView/8.29";
    }
}
