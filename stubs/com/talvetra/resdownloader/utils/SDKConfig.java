// Stand-in for the vendor resource downloader SDK (com.talvetra.resdownloader), not on a registry: the app's settings for it.
package com.talvetra.resdownloader.utils;

public abstract class SDKConfig {
    public abstract String getAppId();

    /** Whether models are fetched without being asked for. */
    public boolean autoDownload() {
        return true;
    }
}
