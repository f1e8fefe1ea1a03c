package app.web.capture;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON helpers of the bridges.
 */
public final class JsonBuilder {
    private JsonBuilder() {
    }

    /**
     * An object of keys[i] to values[i].
     */
    public static JSONObject build(String[] keys, Object[] values) {
        JSONObject object = new JSONObject();
        // Pairs stop at the shorter array. A pair that JSONObject rejects with a JSONException is
        // skipped, and the rest are still added.
        for (int i = 0; i < keys.length && i < values.length; i++) {
            try {
                object.put(keys[i], values[i]);
            } catch (JSONException ignored) {
            }
        }
        return object;
    }

    /**
     * The name of the page function a call is answered through: its "callback" param, or "".
     */
    public static String getCallback(JSONObject params) {
        // optString gives "" when the key is missing, so callers never get null.
        return params == null ? "" : params.optString("callback");
    }
}
