// Stand-in for the vendor resource downloader SDK (com.talvetra.resdownloader), not on a registry: progress of a resource's handler chain.
package com.talvetra.resdownloader.chain;

public interface ChainCallback {
    void onProcess(float progress, double speed, ChainHandler handler);
}
