/*
 * A usage log entry with a key, size, time and flag, turned into a JSON object by toJson. init
 * resets the three values but leaves key and name, and isValid accepts the entry only once key is
 * set.
 */
package app.logging.event;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A log entry for an offline package version kept on the device.
 */
public class UsageRecord extends BaseEvent {
    public String key;
    public long size;
    public long time;
    public boolean flag;

    /**
     * Starts the entry afresh.
     */
    public void init() {
        size = 0L;
        time = 0L;
        flag = false;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        // A null key or name is left out of the object, because put with a null value removes the
        // mapping rather than storing it.
        try {
            json.put("key", key);
            json.put("name", name);
            json.put("size", size);
            json.put("time", time);
            json.put("flag", flag);
        } catch (JSONException ignored) {
        }
        return json;
    }

    @Override
    public String getName() {
        return "mk_usage";
    }

    @Override
    public boolean isValid() {
        return key != null;
    }
}
