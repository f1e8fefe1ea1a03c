// Stand-in for the vendor resource downloader SDK (com.talvetra.resdownloader), not on a registry: told how a model download goes.
package com.talvetra.resdownloader;

public interface ModelLoadCallback {
    void onProcess(int currentSpeed, double percent);

    void onProcessDialogClose();

    void onFailed(int code, String msg);

    default void onSuccess() {
    }
}
