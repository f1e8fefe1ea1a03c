// Stand-in for the vendor "radar" APM SDK (com.galravan.radar), not on a registry: the basic facts of an ANR (time,
// process, device), kept as JSON.
package com.galravan.radar.lag.anr;

import org.json.JSONException;
import org.json.JSONObject;

public class AnrInfoCollector {
    private final long time = System.currentTimeMillis();
    private final JSONObject json = new JSONObject();

    public AnrInfoCollector() {
        put("time", time);
    }

    public void put(String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public JSONObject toJson() {
        return json;
    }

    /** Name of the folder the ANR's files are kept in. */
    public String getDirName() {
        return "anr_" + time;
    }
}
