/*
 * Empty event class; its type alone serves as the signal.
 */
package app.zoom.matrix;

public final class RefreshEvent {
}
