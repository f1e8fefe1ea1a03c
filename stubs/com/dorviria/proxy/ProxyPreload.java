// Stand-in for the vendor media preload proxy (a native local HTTP/P2P/QUIC caching proxy for the player), which no
// registry serves. Plain: no proxy server runs and nothing is downloaded; a play URL is handed back unchanged, so
// the player fetches it directly, and the cache checks look at the cache folder given to proxyInit.
package com.dorviria.proxy;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ProxyPreload {
    public interface ProxyServerResultListener {
        void onProxyServerResult(String result);
    }

    public interface PreloadTaskCompleteListener {
        void onPreloadError(int errorCode, int realCode, int errorCause, String url, String cacheKey, String msg, long downloadSize, ITaskInfo taskInfo);

        void onPreloadTaskComplete(int errorCode, int errorMsg, String url, String cacheKey, String msg, long downloadSize, ITaskInfo taskInfo);

        double[] onGetCurrentUserLocation();
    }

    private static final ProxyPreload INSTANCE = new ProxyPreload();

    public final List<ProxyServerResultListener> serverResultListeners = new CopyOnWriteArrayList<>();
    public final List<PreloadTaskCompleteListener> taskCompleteListeners = new CopyOnWriteArrayList<>();
    public String cacheDir;
    public String config;
    public boolean serverStarted;
    public int p2pEnable;
    public int p2pDebug;
    public int p2pTransferMode;

    public static ProxyPreload getInstance() {
        return INSTANCE;
    }

    public void proxyInit(String cacheDir, String host, int port, long cacheSize, int cacheCount) {
        this.cacheDir = cacheDir;
    }

    public void proxyHttpServerStart() {
        serverStarted = true;
    }

    public void proxySetConfig(String config) {
        this.config = config;
    }

    public void p2pModuleSetEnable(int enable) {
        this.p2pEnable = enable;
    }

    public void p2pModuleSetEnableDebug(int debug) {
        this.p2pDebug = debug;
    }

    public void p2pModuleSetTransferMode(int mode) {
        this.p2pTransferMode = mode;
    }

    public void addOnPreloadTaskCompleteListener(PreloadTaskCompleteListener listener) {
        taskCompleteListeners.add(listener);
    }

    public void addProxyServerResultListener(ProxyServerResultListener listener) {
        serverResultListeners.add(listener);
    }

    /** Returns the URL to play: with no proxy running, the original URL. */
    public String proxySwitchPlayURL(String url, String cacheKey, String extra, String cookie, String userAgent) {
        return url;
    }

    /** 1 when a cache file for the key is in the cache folder, else 0. */
    public int proxyCheckCacheExist(String cacheKey) {
        if (cacheDir == null || cacheKey == null) {
            return 0;
        }
        return new File(cacheDir, cacheKey.replace('/', '_')).exists() ? 1 : 0;
    }

    public void proxyClearCache() {
        File[] files = cacheDir == null ? null : new File(cacheDir).listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile()) {
                    file.delete();
                }
            }
        }
    }
}
