/*
 * Asks the preload proxy whether an http or https URI is already cached, and stores the answer in
 * the owning VideoPlayer's cacheMap, keyed by the URI path. VideoPlayer.open schedules it through
 * ThreadUtils, and collectStats later reads and removes the entry.
 */
package app.player;

import android.net.Uri;

import com.galravan.mdlog.MDLog;
import com.dorviria.proxy.ProxyPreload;

/**
 * 视频缓存校验任务：统一处理异步查询缓存状态的逻辑。
 */
public final class CacheCheckTask implements Runnable {


	public final VideoPlayer owner;
	public final Uri target;

	public CacheCheckTask(VideoPlayer owner2, Uri target2) {
		this.owner = owner2;
		this.target = target2;
	}

	@Override
	public final void run() {
		Uri uri = this.target;
		if (uri != null) {
			if ((IjkMediaPreLoader) PlayerCache.Defaults.listener == null) {
				throw new NullPointerException();
			}
			if (uri == null || "".equals(uri.toString())) {
				MDLog.printErrStackTrace("CosmosPlayer", new Exception("isCached uri is null"));
			}
			String scheme = uri.getScheme();
			// Stays -1 when the scheme is missing or is not http/https, or when the proxy call
			// throws, so a stored -1 means no answer was obtained.
			int isCached = -1;
			if (scheme == null) {
				MDLog.d("CosmosPlayer", "uri = " + uri.toString());
			} else {
				MDLog.d("CosmosPlayer", "uri = " + uri.toString());
				if (scheme.equals("http") || scheme.equals("https")) {
					try {
						isCached = ProxyPreload.getInstance().proxyCheckCacheExist(uri.getPath());
					} catch (Throwable th) {
						MDLog.printErrStackTrace("CosmosPlayer", th);
					}
				}
			}
			MDLog.d("CosmosPlayer", String.format("isCached:%d, uri:%s", isCached, this.target.getPath()));
			this.owner.cacheMap.put(this.target.getPath(), isCached);
		}
	}
}
