package com.talvetra.resdownloader.dns;

import com.talvetra.resdownloader.manager.ResDownloaderSDK;

import okhttp3.Dns;

public class DNSUtil {

    /**
     * MDNS is returned only while ResDownloaderSDK.sUSDNS is set; otherwise Dns.SYSTEM.
     */
    public static final Dns getDNS() {
        if (ResDownloaderSDK.sUSDNS) {
            return new MDNS();
        }
        return Dns.SYSTEM;
    }

}
