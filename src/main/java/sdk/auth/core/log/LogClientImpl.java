package sdk.auth.core.log;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

import okhttp3.OkHttpClient;

/**
 * The HTTP client LogReporter posts the login stage logs with.
 */
public class LogClientImpl implements LogClient {
    public OkHttpClient httpClient = new OkHttpClient();

    /**
     * The params as a form body, name=value pairs joined by '&', both URL-encoded; null values are
     * left out.
     */
    public static StringBuilder encodeParams(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // An entry with a null key or value is skipped whole, so it adds no '&' either.
            if (entry.getKey() == null || entry.getValue() == null) {
                continue;
            }
            if (sb.length() > 0) {
                // The separator goes before every pair but the first. Example: {a=1, b=x y} gives
                // "a=1&b=x+y", in the map's iteration order.
                sb.append('&');
            }
            try {
                sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                // Every Java platform supports UTF-8, so this branch is not reached in practice.
                throw new IllegalStateException(e);
            }
        }
        return sb;
    }
}
