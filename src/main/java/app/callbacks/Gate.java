/*
 * Marker interface with no methods, used purely as a type.
 */
package app.callbacks;

public interface Gate {
}
