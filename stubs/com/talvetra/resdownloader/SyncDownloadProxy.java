// Stand-in for the vendor resource downloader SDK (com.talvetra.resdownloader), not on a registry: the types of a blocking download.
package com.talvetra.resdownloader;

public final class SyncDownloadProxy {
    private SyncDownloadProxy() {
    }

    public interface ProcessCallback {
        void onProcess(float progress, double speed);
    }

    public static class DownloadResult {
        public final boolean isSuccess;
        public final String extraStr;

        public DownloadResult(boolean isSuccess, String extraStr) {
            this.isSuccess = isSuccess;
            this.extraStr = extraStr;
        }
    }
}
