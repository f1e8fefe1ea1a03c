/*
 * Empty marker interface that declares no methods at all.
 */
package app.callbacks;

public interface Handle {


}
