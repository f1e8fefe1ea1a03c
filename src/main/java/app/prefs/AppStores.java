package app.prefs;

/**
 * 所有APP的Store供外部方法访问.
 */
public class AppStores {
    /**
     * APP配置信息的Store.
     */
    public static AppConfigStore appConfigStore = new AppConfigStore();

    /**
     * Api Server环境的Store.
     * 用于Server切换的存储.
     */
    public static ServerEnvStore serverEnvStore = new ServerEnvStore();

    /**
     * 用户信息的Store.
     */
    public static UserStore userStore = new UserStore();

    /**
     * APP Widget Store.
     */
    public static AppWidgetStore appWidgetStore = new AppWidgetStore();
}
