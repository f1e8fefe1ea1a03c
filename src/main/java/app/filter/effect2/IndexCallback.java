/*
 * Callback that reports a single int index.
 */
package app.filter.effect2;

public interface IndexCallback {
    void notifyIndex(int index);
}
