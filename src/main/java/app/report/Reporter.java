package app.report;

/**
 * Receives a message to report under a tag.
 */
public interface Reporter {
    /**
     * msg is reported under tag.
     */
    void report(String tag, String msg);
}
