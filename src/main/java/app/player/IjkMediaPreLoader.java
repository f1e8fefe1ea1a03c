/*
 * Sets up the local caching proxy that media preloading runs through, and tracks preload tasks by
 * cache key. A static block fixes the cache directory before any instance exists. Under the
 * instance lock, the constructor gives the proxy the app context and initialises it with that
 * directory, a loopback address and the cache limits from PlayerCache.manager. It then starts the
 * proxy's HTTP server, sends a JSON config, queues a PreloadCacheCleaner, and registers a
 * PreloadCompleteListener and a ProxyResultListener. After construction, those listeners update
 * this object's preloadTasks and read its resultListener.
 */
package app.player;

import android.os.Environment;
import android.text.TextUtils;

import com.galravan.mdlog.MDLog;
import com.dorviria.proxy.ProxyContextHolder;
import com.dorviria.proxy.ProxyPreload;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.process.AppProcessUtils;
import thread.ThreadUtils;

public final class IjkMediaPreLoader implements CacheCallbacks {
    /**
     * Absolute path of the cache folder, set once by the static block and passed to proxyInit.
     */
    public static String cacheDir;
    public String logTag = "IJKMediaPreLoader";
    public int maxWaitTime;
    /**
     * Maps a cache key to a task value; PreloadCompleteListener removes the entry when a task
     * errors or completes.
     */
    public Map<String, Integer> preloadTasks = new ConcurrentHashMap<String, Integer>(10);
    /**
     * May be null; PreloadCompleteListener checks it before each notification.
     */
    public CacheEventListener resultListener;
    public boolean initialized = false;
    /**
     * Stays null if registering the task-complete listener throws, because that call runs before
     * this field is assigned.
     */
    public ProxyPreload.ProxyServerResultListener serverResultListener;
    public ProxyPreload.PreloadTaskCompleteListener taskCompleteListener;

    // cache directory on external storage, created if missing
    static {
        // TextUtils.isEmpty(null) is true, so the folder is always placed under the external
        // storage root.
        File file = TextUtils.isEmpty(null) ? new File(Environment.getExternalStorageDirectory(), "ijkCache") : new File((String)null);
        if (!file.exists()) {
            file.mkdirs();
        }
        IjkMediaPreLoader.cacheDir = file.getAbsolutePath();
    }

    public IjkMediaPreLoader() {
        int n2;
        IjkMediaPreLoader ijkMediaPreLoader = this;
        synchronized (ijkMediaPreLoader) {
            ProxyContextHolder.sContext = AppProcessUtils.appContext;
            MDLog.d(this.logTag, "initProxy:" + this.initialized);
            if (this.initialized) {
                MDLog.d(this.logTag, "Proxy is initialized");
            } else {
                this.initialized = true;
                ProxyPreload.getInstance().proxyInit(IjkMediaPreLoader.cacheDir, "127.0.0.1", 9001, PlayerCache.manager.cacheSize, PlayerCache.manager.cacheCount);
                ProxyPreload.getInstance().proxyHttpServerStart();
                ProxyPreload.getInstance().p2pModuleSetEnableDebug(0);
                // If building the JSON throws, the exception is swallowed and proxySetConfig is
                // skipped, but the rest of the setup still runs.
                JSONObject jSONObject = new JSONObject();
                try {
                    jSONObject.put("cache_max_limit_size", 1024);
                    String string2 = jSONObject.toString();
                    MDLog.d("CosmosPlayer", "json = " + string2);
                    ProxyPreload.getInstance().proxySetConfig(string2);
                }
                catch (JSONException jSONException) {}
                ProxyPreload.getInstance().p2pModuleSetEnable(0);
                ProxyPreload.getInstance().p2pModuleSetTransferMode(1);
                ThreadUtils.execute(2, new PreloadCacheCleaner(this));
                // A Throwable during listener registration is logged and swallowed, so the
                // constructor still finishes and sets maxWaitTime.
                try {
                    this.taskCompleteListener = new PreloadCompleteListener(this);
                    ProxyPreload.getInstance().addOnPreloadTaskCompleteListener(this.taskCompleteListener);
                    this.serverResultListener = new ProxyResultListener(this);
                    ProxyPreload.getInstance().addProxyServerResultListener(this.serverResultListener);
                }
                catch (Throwable throwable) {
                    MDLog.printErrStackTrace("CosmosPlayer", throwable);
                }
            }
        }
        // wait time is capped at 5000
        this.maxWaitTime = n2 = PlayerCache.manager.timeoutMs;
        if (n2 > 5000) {
            this.maxWaitTime = 5000;
        }
    }
}
