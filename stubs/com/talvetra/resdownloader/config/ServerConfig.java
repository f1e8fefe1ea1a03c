// Stand-in for the vendor resource downloader SDK (com.talvetra.resdownloader), not on a registry: where a resource's files are served from.
package com.talvetra.resdownloader.config;

public class ServerConfig {
    private final String patchUrl;

    public ServerConfig(String patchUrl) {
        this.patchUrl = patchUrl;
    }

    public String buildPatchUrl() {
        return patchUrl;
    }
}
