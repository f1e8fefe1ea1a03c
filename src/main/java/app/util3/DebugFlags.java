package app.util3;

/**
 * Debug switch, false until set.
 */
public class DebugFlags {
    /**
     * Static, so every reader in the process sees one shared value.
     */
    public static boolean enabled;
}
