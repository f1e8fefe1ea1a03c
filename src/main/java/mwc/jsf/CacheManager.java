package mwc.jsf;

/**
 * The script cache of the framework.
 */
public class CacheManager {

	/**
	 * A cached script and its size, which weighs it in the cache.
	 */
	public static class Entry {
		public int size;
	}
}
