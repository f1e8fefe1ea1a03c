package app.channel;

/**
 * A named channel the web kit reports through.
 */
public abstract class BaseChannel {
    /**
     * Subclasses supply the name; nothing here checks it.
     */
    public abstract String getChannelName();
}
