package f.b.a.r0.h1.login;

import androidx.annotation.Nullable;

import java.util.Map;

import org.json.JSONObject;

public class LoginRequest {

    public String label;

    public LoginPolicy policy;

    /**
     * May be null; InterceptorChain then skips the success call.
     */
    public LoginCallback callback;

    /**
     * Constructor of LoginRequest; {@code options} is not kept.
     *
     * @param label    the {@code label} of this LoginRequest.
     * @param policy   see {@link LoginPolicy}.
     * @param callback {@link LoginCallback}
     * @param mt       marker
     */
    public LoginRequest(String label, JSONObject options, LoginPolicy policy,
                        @Nullable LoginCallback callback, Marker mt) {
        this.label = label;
        this.policy = policy;
        this.callback = callback;
    }

    public interface LoginCallback {
        /**
         * extra may be null, as InterceptorChain passes null on success.
         */
        void onResult(boolean result, @Nullable Map<String, String> extra);
    }

    /**
     * Marker of LoginRequest
     */
    public static class Marker {

    }
}
