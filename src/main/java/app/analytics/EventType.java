package app.analytics;

/**
 * Event categories; the string is sent as event_type.
 */
public enum EventType {
    //邀请事件
    INVITE("invite"),
    //点击事件
    CLICK("click"),
    //曝光事件
    EXPOSURE("exposure"),
    //展示事件
    SHOW("show"),
    /**
     * Closes the constant list; new types go above this line.
     */
    ;

    public final String type;

    /**
     * <p>Constructor for EventType.</p>
     *
     * @param page a {@link String} object.
     */
    EventType(String page) {
        this.type = page;
    }

    /**
     * <p>Getter for the field <code>type</code>.</p>
     *
     * @return a {@link String} object.
     */
    public final String getType() {
        return type;
    }

}
