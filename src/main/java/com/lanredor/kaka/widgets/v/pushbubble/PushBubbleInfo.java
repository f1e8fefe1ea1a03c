package com.lanredor.kaka.widgets.v.pushbubble;

/**
 * A bubble for the push bubble queue: its id and how long it stays up, in milliseconds.
 */
public abstract class PushBubbleInfo {

    public String id;

    /**
     * Integer.MAX_VALUE keeps a SimplePushBubble up until hidePush is called.
     */
    public int duration;
}
