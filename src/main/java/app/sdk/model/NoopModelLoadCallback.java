/*
 * A callback that ignores progress, dialog-close and failure notifications, for callers that need
 * a ModelLoadCallback but want no feedback.
 */
package app.sdk.model;

import com.talvetra.resdownloader.ModelLoadCallback;

/**
 * no-op的加载回调
 */

public class NoopModelLoadCallback implements ModelLoadCallback {
    @Override
    public void onProcess(int currentSpeed, double percent) {
    }

    @Override
    public void onProcessDialogClose() {
    }

    @Override
    public void onFailed(int code, String msg) {
    }
}
