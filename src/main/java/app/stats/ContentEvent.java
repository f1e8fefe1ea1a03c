/*
 * Content event that extends the base event's JSON with the content id, type, time and data. It
 * builds on the object from BaseEvent.toJson and returns null when that object is null or a put
 * fails. The string form is left as the base class gives it.
 */
package app.stats;

import org.json.JSONException;
import org.json.JSONObject;

import app.log2.ConsoleLog;

public class ContentEvent extends BaseEvent {
    // 内容id
    public String eventId;
    // 内容data
    public String eventContent;
    public int eventType;
    // 时间
    public long eventTime;

    @Override
    public JSONObject toJson() {
        try {
            JSONObject event = super.toJson();
            // A null base object passes straight through, so none of this event's fields are
            // added.
            if(event == null) return null;
            event.put("eventId", eventId);
            event.put("eventType", eventType);
            event.put("eventTime", eventTime);
            // With org.json, putting null removes the key, so a missing content is written as an
            // empty string and the key stays present.
            event.put("eventContent", eventContent == null ? "" : eventContent);
            return event;
        } catch (JSONException e) {
            // The exception is only logged, so the caller gets null here just as it does for a
            // null base object.
            ConsoleLog.logException(e);
        }
        return null;
    }

    @Override
    public String asString() {
        return super.asString();
    }
}
