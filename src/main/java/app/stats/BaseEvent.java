package app.stats;

import org.json.JSONObject;

/**
 * Base of the stats events: toJson starts the object each event adds its own fields to.
 */
public class BaseEvent {

    public JSONObject toJson() {
        return new JSONObject();
    }

    public String asString() {
        JSONObject event = toJson();
        // Null only if a subclass's toJson returns null.
        return event == null ? null : event.toString();
    }
}
