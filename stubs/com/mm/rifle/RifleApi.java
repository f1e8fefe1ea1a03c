// Stand-in for the server API of the vendor crash-reporting SDK "Rifle" (not served). Its servers
// cannot be reached here: nothing is sent and no referee config is fetched.
package com.mm.rifle;

import org.json.JSONObject;

public class RifleApi {

    /** Sends one event; false, as nothing is sent. */
    public static boolean event(JSONObject event) {
        return event(String.valueOf(event));
    }

    /** Sends the events (a JSON array or object); false, as nothing is sent. */
    public static boolean event(String events) {
        CrashLog.d("event not sent: %s", events);
        return false;
    }

    /** The referee (host list) config JSON, or null when it could not be fetched. */
    public static String getRefereeConfig() {
        return null;
    }
}
