package lib.app.core.util;

/**
 * Process-wide switches set during start.
 */
public class RuntimeFlags {

    /**
     * False until start code sets it.
     */
    public static boolean active;
}
