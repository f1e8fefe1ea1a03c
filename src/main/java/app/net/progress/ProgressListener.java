/*
 * Receives download progress as a whole percentage computed by ProgressInputStream.
 */
package app.net.progress;

public interface ProgressListener {
    void onProgress(int progress);
}
