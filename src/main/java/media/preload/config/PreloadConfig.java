package media.preload.config;

/**
 * Preload tuning values; the defaults are a 300 ms interval, 4 threads, 5 tasks, mode 0 and a 2000
 * ms timeout.
 */
public final class PreloadConfig {
    public int intervalMs;
    public int maxTaskCount;
    public int mode;
    public int threadCount;
    public int timeoutMs = 2000;
    // Limits of the player's proxy cache: total bytes and number of files.
    public long cacheSize = 200L * 1024 * 1024;
    public int cacheCount = 100;

    public PreloadConfig() {
        this.intervalMs = 300;
        this.threadCount = 4;
        this.maxTaskCount = 5;
        this.mode = 0;
    }
}
