/*
 * Single-method contract for an object that can be told to complete.
 */
package app.callbacks;

public interface Completable {
    void complete();
}
