/*
 * Empty marker interface with no methods for implementers to provide.
 */
package app.torrilio;

public interface TorrilioCallback {
}
