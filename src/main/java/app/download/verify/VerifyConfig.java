package app.download.verify;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An offline package's config.json: the MD5 and size of the package and its signature.
 */
public class VerifyConfig {
    public String md5;
    public long size;
    public String signature;

    public static VerifyConfig parse(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        VerifyConfig config = new VerifyConfig();
        // opt* never throws: a missing md5 or signature becomes "" and a missing size becomes 0.
        // Only malformed JSON throws.
        config.md5 = object.optString("md5");
        config.size = object.optLong("size");
        config.signature = object.optString("signature");
        return config;
    }
}
