package app.camera.ui;

/**
 * Receives notice when a preview stops or starts.
 */
public interface PreviewListener {
    void onStop();

    void onStart();
}
