/*
 * Callbacks a share operation reports through as it runs: start, progress, success and failure.
 */
package app.listeners;

public interface ShareListener {

    void onStart();

    void onProgress(boolean isVideo, float aFloat, int count);

    void onSuccess();

    void onFailure();
}
