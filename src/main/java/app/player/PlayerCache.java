package app.player;

import androidx.annotation.NonNull;

import media.preload.config.PreloadConfig;

/**
 * Shared preload configuration; its cacheMode decides whether the player enables duration-based
 * caching.
 */
public class PlayerCache {
    @NonNull
    public static PreloadConfig manager = new PreloadConfig();

    public static final class Defaults {
        /**
         * Shared cache listener; CacheCheckTask casts it to IjkMediaPreLoader.
         */
        public static CacheCallbacks listener = new IjkMediaPreLoader();

    }
}
