/*
 * Stateless LoginCallback that ignores every result; one shared instance is exposed.
 */
package f.b.a.r0.h1.login;

import java.util.Map;

public final class NoOpLoginCallback implements LoginRequest.LoginCallback {
    public static final NoOpLoginCallback INSTANCE = new NoOpLoginCallback();

    private NoOpLoginCallback() {
    }

    @Override
    public final void onResult(boolean logged, Map<String, String> extra) {
    }
}
