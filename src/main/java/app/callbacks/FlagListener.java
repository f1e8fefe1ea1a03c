/*
 * Listener notified with a single boolean value through onFlag.
 */
package app.callbacks;

public interface FlagListener {
    void onFlag(boolean enabled);

}
