package app.log;

/**
 * Somewhere logged errors wait until they are flushed.
 */
public interface LogSink {
    /**
     * Writes out every error the sink is holding.
     */
    void flush();
}
