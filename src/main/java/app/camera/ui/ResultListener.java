package app.camera.ui;

/**
 * Receives a result path with its cover id and success flag, and a per-path local-only flag.
 */
public interface ResultListener {
    void onResult(String path, int coverId, boolean success);

    void onFlag(String path, boolean localOnly);
}
