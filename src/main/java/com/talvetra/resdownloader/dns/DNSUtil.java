package com.talvetra.resdownloader.dns;

import com.talvetra.resdownloader.manager.ResDownloaderSDK;

import n.s_2;

public class DNSUtil {

    /**
     * MDNS is returned only while ResDownloaderSDK.sUSDNS is set; otherwise s_2.a_4.
     */
    public static final s_2 getDNS() {
        if (ResDownloaderSDK.sUSDNS) {
            return new MDNS();
        }
        return s_2.a_4;
    }

}
