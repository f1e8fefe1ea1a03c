package app.util3;

/**
 * Process-wide values computed once and reused; currentTag holds the device mmuid sent with every
 * request.
 */
public class GlobalState {
    /**
     * Volatile, so a value written on one thread is seen by readers on others.
     */
    public static volatile String currentTag;
}
