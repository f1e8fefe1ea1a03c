// Stand-in for the vendor "radar" APM SDK (com.galravan.radar), not on a registry: turns analysis results into JSON text.
package com.galravan.radar.memory.leak;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ResultSerializer {
    private ResultSerializer() {
    }

    public static String serialize(AnalysisResult[] results) {
        JSONArray array = new JSONArray();
        try {
            for (AnalysisResult r : results) {
                array.put(new JSONObject().put("leakFound", r.leakFound).put("key", r.key)
                        .put("leakTrace", r.leakTrace).put("failure", r.failure)
                        .put("analysisDurationMs", r.analysisDurationMs).put("excludedLeak", r.excludedLeak)
                        .put("className", r.className));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return array.toString();
    }
}
