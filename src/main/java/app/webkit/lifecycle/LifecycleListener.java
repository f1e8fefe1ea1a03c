/*
 * A listener with two callbacks, one for moving to the front and one for moving to the back.
 */
package app.webkit.lifecycle;

public interface LifecycleListener {
    void onFront();
    void onBack();
}
