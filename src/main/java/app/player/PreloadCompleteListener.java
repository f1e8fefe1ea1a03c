/*
 * Receives preload task outcomes from the proxy and relays them to an IjkMediaPreLoader. Both the
 * error callback and the completion callback first drop the task's cache key from the preloader's
 * preloadTasks and log only tasks of priority 2. When a url is present and a resultListener is
 * set, they then pass the key and downloaded size to that listener. The user location callback
 * always returns a zeroed two-element pair.
 */
package app.player;

import com.galravan.mdlog.MDLog;
import com.dorviria.proxy.ITaskInfo;
import com.dorviria.proxy.ProxyPreload;

public final class PreloadCompleteListener implements ProxyPreload.PreloadTaskCompleteListener {
    public final IjkMediaPreLoader preloader;

    public PreloadCompleteListener(IjkMediaPreLoader object) {
        this.preloader = object;
    }

    @Override
    public final void onPreloadError(int errorCode, int realCode, int errorCause, String url, String cacheKey, String msg, long downloadSize, ITaskInfo iTaskInfo) {
        // Removal comes first, so the key is dropped even when url is null or no listener is
        // registered.
        this.preloader.preloadTasks.remove(cacheKey);
        if (iTaskInfo.getPriority() == 2) {
            MDLog.i("CosmosPlayer", "onPreloadError url:%s key:%s ", new Object[]{url, cacheKey});
        }
        if (url != null) {
            CacheCallbacks.CacheEventListener iResultListener = this.preloader.resultListener;
            if (iResultListener != null) {
                iResultListener.onCacheStart(cacheKey, downloadSize);
            }
        }
    }

    @Override
    public final void onPreloadTaskComplete(int errorCode, int errorMsg, String url, String cacheKey, String msg, long downloadSize, ITaskInfo iTaskInfo) {
        this.preloader.preloadTasks.remove(cacheKey);
        if (iTaskInfo.getPriority() == 2) {
            MDLog.i("CosmosPlayer", "onPreloadTaskComplete url:%s key:%s ", new Object[]{url, cacheKey});
        }
        if (url != null) {
            CacheCallbacks.CacheEventListener iResultListener = this.preloader.resultListener;
            if (iResultListener != null) {
                iResultListener.onCacheEnd(cacheKey, downloadSize);
            }
        }
    }

    @Override
    public final double[] onGetCurrentUserLocation() {
        return new double[2];
    }
}
