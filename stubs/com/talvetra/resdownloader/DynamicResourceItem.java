// Stand-in for the vendor resource downloader SDK (com.talvetra.resdownloader), not on a registry: one downloadable resource.
package com.talvetra.resdownloader;

import com.talvetra.resdownloader.config.ServerConfig;

public class DynamicResourceItem {
    private final String name;
    private final ServerConfig serverConfig;

    public DynamicResourceItem(String name, ServerConfig serverConfig) {
        this.name = name;
        this.serverConfig = serverConfig;
    }

    public String getName() {
        return name;
    }

    public ServerConfig getServerConfig() {
        return serverConfig;
    }
}
