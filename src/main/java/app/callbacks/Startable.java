/*
 * Single-method contract for an object that can be started.
 */
package app.callbacks;

public interface Startable {
    void start();
}
