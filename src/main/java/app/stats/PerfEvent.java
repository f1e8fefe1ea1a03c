/*
 * Performance event that adds a code, a call count and a call duration to the base event's JSON.
 * On a null base object or a JSONException it returns null.
 */
package app.stats;

import org.json.JSONException;
import org.json.JSONObject;

import app.log2.ConsoleLog;

/**
 * 性能事件
 */
public class PerfEvent extends BaseEvent {

    public int code;

    // 调用次数
    public long perfCounts = -1;

    // 调用时长
    public long perfLatencies = -1;

    @Override
    public JSONObject toJson() {
        try {
            JSONObject event = super.toJson();
            if(event == null) return null;
            event.put("code", code);
            event.put("perfCounts", perfCounts);
            event.put("perfLatencies", perfLatencies);
            return event;
        } catch (JSONException e) {
            ConsoleLog.logException(e);
        }
        return null;
    }

    @Override
    public String asString() {
        return super.asString();
    }
}
