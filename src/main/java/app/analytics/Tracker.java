/*
 * Builds one analytics record for each logEvent call and uploads it as a JSON string. It collects
 * the session and user from App, the timestamps, the network label, fixed app and OS names, and
 * device details. Action and page are nested under event_body_map, beside event_type and the
 * caller's args_map. The upload is asynchronous, and its result and errors go to the shared
 * ResponseAction and IgnoreErrorAction callbacks, so callers get no outcome back.
 */
package app.analytics;

import app.util.KakaUtils;

import com.lanredor.kaka.App;
import com.lanredor.kaka.network.NetServices;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

import app.rx.RxSchedulers;

/**
 * <p>Tracker class.</p>
 */
public class Tracker {
    /**
     * Filled by the first getInstance call and reused afterwards.
     */
    public static Tracker instance = null;
    /**
     * Sent as "net" in every record, and stays "4G" unless some code assigns it.
     */
    public String networkType = "4G";
    public final CopyOnWriteArrayList<String> pendingEvents = new CopyOnWriteArrayList<>();
    /**
     * Moments whose feed exposure was already reported in this process.
     */
    public final HashSet<String> reportedMomentIds = new HashSet<>();

    /**
     * <p>getInstance.</p>
     *
     * @return a {@link Tracker} object.
     */
    public static Tracker getInstance() {
        if (instance == null) {
            instance = new Tracker();
        }
        return instance;
    }

    /**
     * <p>logEvent.</p>
     *
     * @param map       a {@link Map} object.
     */
    public void logEvent(String action, String page, String eventType, Map<Object, Object> map) {
        Map<String, Object> event = new HashMap<>();
        event.put("session_id", App.instance.getUser().getSession());
        event.put("user_id", App.instance.getUser().getUid());
        // The two timestamps are separate clock reads, so they can differ by a millisecond or so.
        event.put("log_timestamp", System.currentTimeMillis());
        event.put("upload_timestamp", System.currentTimeMillis());
        event.put("net", networkType);
        event.put("app_name", "kaka");
        event.put("os", "android");
        event.put("brand", KakaUtils.getBrand());
        event.put("device", KakaUtils.getModel());
        event.put("app_ver", KakaUtils.getVersionName());
        event.put("os_ver", KakaUtils.getOsVersion());
        Map<String, String> bodyMap = new HashMap<>();
        bodyMap.put("action", action);
        bodyMap.put("page", page);
        // Action and page go into a nested map rather than the top level of the record.
        event.put("event_body_map", bodyMap);
        event.put("event_type", eventType);
        event.put("args_map", map);
        JSONObject jsonObject = new JSONObject(event);
        // logEvent returns before the server answers, and failures are passed to IgnoreErrorAction
        // and go no further.
        NetServices.getKaServerApi()
                .uploadLog(jsonObject.toString())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(ResponseAction.INSTANCE, IgnoreErrorAction.INSTANCE);
        for (Map.Entry<Object, Object> entry : map.entrySet()) {
            String key = "map key " + entry.getKey() + " value " + entry.getValue();
        }
    }
}
