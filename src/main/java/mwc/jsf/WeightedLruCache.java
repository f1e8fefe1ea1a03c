/*
 * Bounds the LRU cache by total entry size instead of entry count.
 */
package mwc.jsf;

import android.util.LruCache;

public final class WeightedLruCache extends LruCache<String,CacheManager.Entry> {
    public WeightedLruCache( int maxSize ) {
        super( maxSize );
    }

    /**
     * Each entry's size field counts against maxSize.
     */
    @Override
    public int sizeOf( String key, CacheManager.Entry entry ) {
        return entry.size;
    }
}
