// Stand-in for the vendor media preload proxy (a native local HTTP/P2P/QUIC caching proxy for the player), which no
// registry serves. Plain: no proxy server runs; a play URL is handed back unchanged, so the player fetches it
// directly, while the proxy fetches the same video into the cache folder given to proxyInit (once the server is
// started) and reports the task to its listeners; the cache checks look at that folder.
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

    /** Returns the URL to play: with no proxy running, the original URL; a video not yet cached is fetched into the cache. */
    public String proxySwitchPlayURL(final String url, final String cacheKey, String extra, String cookie, String userAgent) {
        if (serverStarted && cacheDir != null && cacheKey != null && proxyCheckCacheExist(cacheKey) == 0) {
            new Thread(() -> fetch(url, cacheKey), "ProxyPreload-fetch").start();
        }
        return url;
    }

    private void fetch(String url, String cacheKey) {
        File target = new File(cacheDir, cacheKey.replace('/', '_'));
        File part = new File(cacheDir, target.getName() + ".part");
        MHttpTaskInfo info = new MHttpTaskInfo();
        info.mKey = cacheKey;
        try {
            java.net.HttpURLConnection connection = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
            if (connection.getResponseCode() != 200) {
                throw new java.io.IOException("HTTP " + connection.getResponseCode());
            }
            try (java.io.InputStream in = connection.getInputStream()) {
                info.mDownloadedSize = java.nio.file.Files.copy(in, part.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            }
            if (!part.renameTo(target)) {
                throw new java.io.IOException("cannot keep " + target);
            }
        } catch (java.io.IOException e) {
            part.delete();
            for (PreloadTaskCompleteListener listener : taskCompleteListeners) {
                listener.onPreloadError(-1, -1, 0, url, cacheKey, e.toString(), info.mDownloadedSize, info);
            }
            return;
        }
        for (PreloadTaskCompleteListener listener : taskCompleteListeners) {
            listener.onPreloadTaskComplete(0, 0, url, cacheKey, "", info.mDownloadedSize, info);
        }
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
