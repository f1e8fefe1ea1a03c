/*
 * Base for events timed between markStart and markEnd that carry a bid, URL, network type and a
 * data object. Subclasses fill data through putData in fillData, which toJson calls on every
 * serialization.
 */
package app.logging.event;

import android.text.TextUtils;

import log.Logger;

import common.mobile.base.NetworkUtil;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class TimedLogEvent extends BaseEvent {
    public String bid;
    public String url;
    public JSONObject data;
    public String net;

    public long startTime;
    public long endTime;

    public boolean enabled;

    public TimedLogEvent() {
        // -1 means unset, and isTimedOut is true only when the event was started but not ended.
        startTime = endTime = -1;
        enabled = true;
        String netModel = NetworkUtil.getNetworkType();
        net = TextUtils.isEmpty(netModel) ? "none" : netModel;
    }

    @Override
    public boolean isValid() {
        // An event that was never started counts as not timed out, so it is valid once bid is set.
        return !TextUtils.isEmpty(bid) && !isTimedOut() && enabled;
    }

    @Override
    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("log_type", "com.talvetra.momo.momokit");
            jsonObject.put("type", "cli");
            jsonObject.put("name", name);
            jsonObject.put("url", url);
            jsonObject.put("net", net);
            jsonObject.put("bid", bid);

            // Runs on each toJson call, so putData rewrites the same keys every time.
            fillData();

            jsonObject.put("data", data);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return jsonObject;
    }

    public abstract void fillData();

    public boolean isTimedOut() {
        return startTime > 0 && endTime < 0;
    }

    public void markStart() {
        startTime = System.currentTimeMillis();
    }

    public void markEnd() {
        // Once disabled, endTime stays -1, so a started event remains timed out and invalid.
        if (!enabled) return;
        endTime = System.currentTimeMillis();
    }

    /**
     * Rejects an empty key or a null value, and creates data on first use.
     */
    public boolean putData(String key, Object value) {
        if (TextUtils.isEmpty(key) || value == null) {
            return false;
        }

        if (data == null) {
            data = new JSONObject();
        }

        try {
            data.put(key, value);
            return true;
        } catch (JSONException e) {
            Logger.getInstance().error(e);
            return false;
        }
    }
}
