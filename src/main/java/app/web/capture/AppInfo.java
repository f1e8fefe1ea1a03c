package app.web.capture;

/**
 * What the web kit knows of the app: the signed-in user and whether the app is in front.
 */
public interface AppInfo {
    String getAppDetail();

    /**
     * DownloadSettings.isForeground reports exactly this value.
     */
    boolean isEnabled();
}
