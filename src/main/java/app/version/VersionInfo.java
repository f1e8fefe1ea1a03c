/*
 * Version record that toJson turns into a JSONObject under mixed key styles; channel and extra are
 * never written.
 */
package app.version;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class VersionInfo {
    public String channel;
    public long version;
    public long newestVersion;
    public String patchUrl;
    public String zipUrl;
    public int asymEncrypt;
    public int sandbox;
    public Map<String, Object> mkConfig;
    public JSONObject extra;

    public VersionInfo() {
    }

    public JSONObject toJson() throws JSONException {
        JSONObject obj = new JSONObject();
        obj.put("newest_version", newestVersion);
        obj.put("version", version);
        obj.put("patch_url", patchUrl);
        obj.put("zip_url", zipUrl);
        obj.put("asymEncrypt", asymEncrypt);
        obj.put("isSandbox", sandbox);
        // JSONObject.put with a null value removes the key, so null URLs or config leave their
        // keys out.
        obj.put("mk_config", mkConfig);

        return obj;
    }
}
