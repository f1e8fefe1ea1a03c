// Stand-in for the vendor "radar" APM SDK (com.galravan.radar), not on a registry: a found leak: page, kind and trace.
package com.galravan.radar.memory.leak.bean;

public class LeakEvent {
    private final String pageName;
    private final LeakEventType type;
    private final String trace;

    public LeakEvent(String pageName, LeakEventType type, String trace) {
        this.pageName = pageName;
        this.type = type;
        this.trace = trace;
    }

    public String getPageName() {
        return pageName;
    }

    public LeakEventType getType() {
        return type;
    }

    public String getTrace() {
        return trace;
    }
}
