/*
 * Holds the web kit's process-wide settings in static fields. init fills the context and wires in
 * lifecycle tracking and the default HTTP requester. isForeground asks appInfo.
 */
package app.web.capture;

import android.app.Application;
import android.content.Context;

import app.http2.HttpRequesterHolder;
import app.process.ProcessUtils;
import app.webkit.AppInfoProvider;
import app.webkit.UserAgentProvider;
import app.webkit.WebHttpRequester;
import app.webkit.lifecycle.LifecycleTracker;
import app.webview.Marker;
import mk.web.library.core.agent.UserAgent;

/**
 * The web kit's settings, filled the first time a kit web view is made: the app context, the
 * agent strings, what the kit knows of the app, and the HTTP requester its uploads use.
 */
public final class DownloadSettings {
    public static Context context;
    public static UserAgent userAgent = () -> app.useragent.UserAgent.buildUserAgent("KAKAANDROID");
    public static UserAgentProvider userAgentProvider = UserAgentProvider.INSTANCE;
    public static AppInfo appInfo = new AppInfoProvider();
    public static Marker marker = new Marker();

    private DownloadSettings() {
    }

    public static synchronized void init(Context context) {
        if (context == null) {
            return;
        }
        // Prefers the application context, so the static field keeps the app-wide context rather
        // than whatever the caller passed.
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // A repeated call with the same context stops here, so LifecycleTracker is registered only
        // once and its started count is not doubled.
        if (app == DownloadSettings.context) {
            return;
        }
        DownloadSettings.context = app;
        // Filled only when empty, so a context set elsewhere is kept. NetworkUtils reads this
        // field.
        if (ProcessUtils.appContext == null) {
            ProcessUtils.appContext = DownloadSettings.context;
        }
        if (DownloadSettings.context instanceof Application) {
            ((Application) DownloadSettings.context).registerActivityLifecycleCallbacks(LifecycleTracker.INSTANCE);
        }
        HttpRequesterHolder holder = HttpRequesterHolder.getInstance();
        // An already installed requester wins; WebHttpRequester is only the fallback.
        if (holder.requester == null) {
            holder.requester = new WebHttpRequester();
        }
    }

    public static boolean isForeground() {
        return appInfo != null && appInfo.isEnabled();
    }
}
