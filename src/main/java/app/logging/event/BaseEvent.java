/*
 * Abstract log event that records a timestamp prefix when constructed and caches the subclass's
 * name; subclasses supply JSON, name and validity.
 */
package app.logging.event;

import app.util2.Utils;

import org.json.JSONObject;

public abstract class BaseEvent {
    public String name;

    public String prefix;

    public BaseEvent() {
        prefix = Utils.appendTimeStamp(new StringBuilder(), "");
        name = getName();
    }

    public abstract JSONObject toJson();

    public abstract String getName();

    public abstract boolean isValid();
}
