// Stand-in for the vendor resource downloader SDK (com.talvetra.resdownloader), not on a registry: its global switches.
package com.talvetra.resdownloader.manager;

public final class ResDownloaderSDK {
    /** Whether downloads resolve hosts through MDDNS instead of the system resolver. */
    public static volatile boolean sUSDNS;

    private ResDownloaderSDK() {
    }
}
