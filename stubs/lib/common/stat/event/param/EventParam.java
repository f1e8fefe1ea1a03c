// Stand-in for the vendor statistics library (lib.common.stat), not on a registry: one named value of an event.
package lib.common.stat.event.param;

public class EventParam {
    public final String key;
    public final Object value;

    public EventParam(String key, Object value) {
        this.key = key;
        this.value = value;
    }
}
