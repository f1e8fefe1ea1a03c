/*
 * Runnable that asks the proxy preload singleton to clear its cache and logs around the call; any
 * Throwable is logged and not rethrown, and the end log is then skipped.
 */
package app.player;

import com.galravan.mdlog.MDLog;
import com.dorviria.proxy.ProxyPreload;

public final class PreloadCacheCleaner implements Runnable {

    public PreloadCacheCleaner(IjkMediaPreLoader object) {
    }

    @Override
    public final void run() {
        try {
            MDLog.d("CosmosPlayer", "ijk begin clean cache");
            ProxyPreload.getInstance().proxyClearCache();
            MDLog.d("CosmosPlayer", "ijk end clean cache");
            return;
        }
        catch (Throwable throwable) {
            MDLog.printErrStackTrace("CosmosPlayer", throwable);
            return;
        }
    }
}
