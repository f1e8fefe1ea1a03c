package lib.app.core.ui.cache;

import java.util.HashMap;
import java.util.Map;

/**
 * The URL cache as saved in the widget entity (JSON): cache key to local file path. App replays
 * it into UrlProxy's cache at start.
 */
public class UrlCacheSnapshot {

    /**
     * Starts as an empty map, so a new snapshot replays no entries.
     */
    public Map<String, String> entries = new HashMap<>();
}
