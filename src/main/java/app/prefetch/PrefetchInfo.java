/*
 * Wraps a JSON object and its prefetch requestTime and waitTime. fromJson reads the times, and
 * toString writes them back into the same object; -1 marks a missing value.
 */
package app.prefetch;

import org.json.JSONException;
import org.json.JSONObject;

public class PrefetchInfo {
    public JSONObject json;
    public long requestTime;
    public long waitTime;

    public PrefetchInfo() {
        requestTime = waitTime = -1;
    }

    /**
     * Malformed JSON is printed and leaves json null and both times at -1.
     */
    public PrefetchInfo(String json) {
        this();

        try {
            fromJson(new JSONObject(json));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void fromJson(final JSONObject json) {
        this.json = json;

        JSONObject prefetchJson = json.optJSONObject("prefetch");
        if (prefetchJson != null) {
            requestTime = prefetchJson.optLong("requestTime", -1);
            waitTime = prefetchJson.optLong("waitTime", -1);
        }
    }

    @Override
    public String toString() {
        JSONObject root = null;
        try {
            root = json;
            // Changes json in place, replacing any earlier prefetch entry with the current times.
            root.putOpt("prefetch", new JSONObject()
                    .putOpt("requestTime", requestTime)
                    .putOpt("waitTime", waitTime)
            );
        } catch (JSONException e) {
            e.printStackTrace();
            root = null;
        }
        return root != null ? root.toString() : null;
    }
}
