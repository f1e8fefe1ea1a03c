/*
 * Listener receiving an integer progress value and raw byte frames separately.
 */
package app.callbacks;

public interface DataListener {
    void onProgress(int data);

    void onData(byte[] frame);

}
