package app.channel;

/**
 * A channel that reports under the app's key (the signed-in user).
 */
public abstract class KeyedChannel {
    /**
     * Not a BaseChannel; it supplies only the key.
     */
    public abstract String getAppKey();
}
