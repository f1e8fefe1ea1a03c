/*
 * Generic event listener taking an integer code, an integer value and a label.
 */
package app.callbacks;

public interface EventListener {
    public void onEvent(int code, int value, String label);

}
