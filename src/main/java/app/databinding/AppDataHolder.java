package app.databinding;

import com.lanredor.kaka.network.common.AppConfigData;

/**
 * The app config last loaded from the server (v1/app/config), kept for the process.
 */
public class AppDataHolder {
    public static final AppDataHolder instance = new AppDataHolder();

    /**
     * volatile so a config written on one thread is seen by readers on others; null until set.
     */
    public volatile AppConfigData config;
}
