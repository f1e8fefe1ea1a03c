/*
 * Empty marker interface with no declared methods, used only as a type.
 */
package app.callbacks;

public interface Sentinel {


}
