/*
 * Contract for objects that can be switched on and off.
 */
package app.callbacks;

public interface Toggleable {
    void enable();
    void disable();
}
