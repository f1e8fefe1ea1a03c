/*
 * Result callback carrying an integer code and a text message.
 */
package app.callbacks;

public interface ResultCallback {
    void onResult(int code, String message);
}
