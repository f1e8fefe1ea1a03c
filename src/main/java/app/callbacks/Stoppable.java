/*
 * Single-method contract for an object that can be stopped.
 */
package app.callbacks;

public interface Stoppable {
    void stop();
}
