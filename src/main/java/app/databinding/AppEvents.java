package app.databinding;

/**
 * The EventCenter channel of app-wide events a presenter listens to.
 */
public enum AppEvents {
    /**
     * Only value; it serves as an EventCenter channel key.
     */
    INSTANCE
}
