/*
 * Error listener receiving an integer code and a text description.
 */
package app.callbacks;

public interface ErrorListener {
    void onError(int what, String description);
}
