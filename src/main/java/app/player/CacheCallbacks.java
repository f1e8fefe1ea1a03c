/*
 * Callbacks for cache start and end, each given the URL and a timestamp.
 */
package app.player;

public interface CacheCallbacks {
    public interface CacheEventListener {
        void onCacheStart(String url, long timestamp);

        void onCacheEnd(String url, long timestamp);
    }
}
