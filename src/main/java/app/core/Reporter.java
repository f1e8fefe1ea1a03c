/*
 * Sends statistics events under one fixed event type. report sends an "offline_check" event
 * carrying the package name, the result JSON as text and the bid. trigger sends a bare event with
 * only an action.
 */
package app.core;

import org.json.JSONObject;

import lib.common.stat.event.StatEvent;
import lib.common.stat.event.param.EventParam;

/**
 * Reports what the web kit did with a page's offline package, as statistics events.
 */
public final class Reporter {
    private static final Reporter instance = new Reporter();

    private Reporter() {
    }

    public static Reporter getInstance() {
        return instance;
    }

    public static void report(String name, JSONObject result, String bid) {
        StatEvent event = StatEvent.create("momo-web");
        event.bid = bid;
        event.action = "offline_check";
        event.addParam(new EventParam("name", name));
        // A null result is reported as an empty string.
        event.addParam(new EventParam("result", result == null ? "" : result.toString()));
        event.submit();
    }

    public void trigger(String action) {
        StatEvent event = StatEvent.create("momo-web");
        event.action = action;
        event.submit();
    }
}
