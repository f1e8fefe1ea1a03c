/*
 * Listener notified of an enabled or disabled boolean state through onToggle.
 */
package app.callbacks;

public interface BooleanListener {
    public void onToggle(boolean enabled);
}
