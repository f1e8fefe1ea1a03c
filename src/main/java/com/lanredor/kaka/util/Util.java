package com.lanredor.kaka.util;

public class Util {
    /**
     * Whether the throwable or one of its causes is an instance of type.
     */
    public static boolean causedBy(Throwable throwable, Class<? extends Throwable> type) {
        // Checks the throwable itself first, then each cause until getCause returns null.
        for (Throwable t = throwable; t != null; t = t.getCause()) {
            if (type.isInstance(t)) {
                return true;
            }
        }
        return false;
    }
}
