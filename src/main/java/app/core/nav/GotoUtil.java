package app.core.nav;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;

import app.register.login.LoginStateHolder;
import app.session.PushManager;
import app.settings.SettingsStore;
import app.util3.AppLog;
import app.util3.ThreadDispatcher;

import com.lanredor.kaka.App;
import com.lanredor.kaka.business.splash.SplashActivity;
import com.lanredor.kaka.network.User;
import com.lanredor.kaka.util.AppForegroundDetector;
import com.lanredor.kaka.util.RR;
import com.lanredor.kaka.util.gotox.scheme.BaseGotoHandler;
import com.lanredor.kaka.util.gotox.scheme.GotoJumpConfig;
import com.lanredor.kaka.util.gotox.scheme.MainPageJumpType;
import com.lanredor.kaka.util.gotox.scheme.handler.NativeHandlerWrapper;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's router. A gotoX is a link the server (or a web page) hands out:
 * <ul>
 * <li>an http(s) URL opens the in-app web page;</li>
 * <li>{@code genz://page?key=value...} (also written {@code kakaapp://}) opens a native page:
 * {@code main}, {@code moment?id=}, {@code profile?uid=&avatar=&nickname=},
 * {@code contacts}, {@code flash?id=&momentId=}, {@code camera?eventId=}, {@code web?url=}.</li>
 * </ul>
 * The link may come URL-encoded once. Anything else is ignored. Pages are named by class, so the
 * router does not hold their code.
 */
public class GotoUtil {
    private static final String SCHEME = "genz";
    /**
     * The older scheme of the same links; navigate rewrites it to genz before routing.
     */
    private static final String SCHEME_WEB_PAGE = "kakaapp";

    public static final String MAIN_FEED = "com.lanredor.kaka.business.mainfeed.MainFeedActivity";
    public static final String LOGIN = "com.lanredor.kaka.business.register.LoginAgreementActivity";
    public static final String WEB_PAGE = "com.lanredor.kaka.widgets.WebViewActivity";

    /**
     * Native pages by the host of their genz:// link.
     */
    private static final Map<String, String> PAGES = new HashMap<>();

    static {
        // main and moment both open the main feed itself.
        PAGES.put("main", MAIN_FEED);
        PAGES.put("moment", MAIN_FEED);
        PAGES.put("profile", "com.lanredor.kaka.business.me.MeActivity");
        PAGES.put("contacts", "com.lanredor.kaka.business.contact.ContactContainerActivity");
        PAGES.put("flash", "com.lanredor.kaka.business.quick_moment.BriviNoDetailActivity");
        PAGES.put("camera", "com.lanredor.kaka.business.camera.KakaCameraAct");
        PAGES.put("web", WEB_PAGE);
    }

    private static final NativeHandlerWrapper handlers = new NativeHandlerWrapper(new PageHandler());

    /**
     * Opens what the gotoX names; an empty or unknown one does nothing.
     */
    public static void decodeAndNavigate(String gotoX) {
        navigate(gotoX, MainPageJumpType.ALWAYS_NOT);
    }

    /**
     * Routes an intent from outside (scheme link, push click): its "goto" extra, else its data
     * link. The main feed is opened first when the app is not in front.
     */
    public static void handleIncomingIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        // The "goto" extra wins over the intent's data link when both are set.
        String gotoX = intent.getStringExtra("goto");
        if (TextUtils.isEmpty(gotoX) && intent.getData() != null) {
            gotoX = intent.getData().toString();
        }
        navigate(gotoX, MainPageJumpType.ONLY_WHEN_APP_NOT_FRONT);
    }

    private static boolean navigate(String gotoX, MainPageJumpType mainPageJumpType) {
        if (TextUtils.isEmpty(gotoX)) {
            return false;
        }
        String link = gotoX.trim();
        if (!link.contains("://") && link.toLowerCase().contains("%3a%2f%2f")) {
            link = Uri.decode(link);
        }
        Uri uri = Uri.parse(link);
        String scheme = uri.getScheme() == null ? "" : uri.getScheme().toLowerCase();
        // Web links open in the in-app page as given, without the native handlers or the main-feed
        // step.
        if ("http".equals(scheme) || "https".equals(scheme)) {
            openWebPage(RR.getContext(), link);
            return true;
        }
        if (SCHEME_WEB_PAGE.equals(scheme)) {
            link = SCHEME + link.substring(SCHEME_WEB_PAGE.length());
        }
        GotoJumpConfig config = new GotoJumpConfig.Builder(link).mainPageJumpType(mainPageJumpType).build();
        try {
            return handlers.doJumpWhenCanHandle(RR.getContext(), config);
        } catch (RuntimeException e) {
            AppLog.logException(e);
            return false;
        }
    }

    public static void gotoUrl(Activity activity, String url) {
        openWebPage(activity, url);
    }

    /**
     * Opens url in the in-app web page.
     */
    public static void openWebPage(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // A null context falls back to RR.getContext().
        Context from = context != null ? context : RR.getContext();
        Intent intent = new Intent().setClassName(from, WEB_PAGE);
        intent.putExtra("key_url", url);
        start(from, intent);
    }

    /**
     * The system page of this app's settings (permissions, notifications).
     */
    public static void openAppSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        start(context, intent);
    }

    /**
     * The system picker for one image; the result comes back to activity with requestCode.
     */
    public static void launchSystemAlbumSelect(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startMainFeed(Context context) {
        start(context, new Intent().setClassName(context, MAIN_FEED));
    }

    /**
     * The one-tap login screen with the carrier's masked number (operator: 1 China Mobile, 2 China
     * Telecom, 3 China Unicom).
     */
    public static void startLogin(Context context, int operator, String phone) {
        start(context, new Intent().setClassName(context, LOGIN).putExtra("type", operator).putExtra("phone", phone));
    }

    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK; an
            // Activity keeps its own task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Forgets the signed-in user, its session and its sent push token, then restarts the app at its
     * launcher screen in a fresh task, on the main thread. A null context uses the application.
     */
    public static void logout(Context context) {
        if (!ThreadDispatcher.isOnMainThread()) {
            // Reposts itself so the state changes and the restart always run on the main thread.
            ThreadDispatcher.mainHandler.post(() -> logout(context));
            return;
        }
        // Session state is cleared before the restart, so the launcher screen starts signed out.
        SettingsStore.saveSystemString("session_id", "");
        SettingsStore.saveSystemString("user_id", "");
        SplashActivity.isFirstSetup.onNext(Boolean.TRUE);
        LoginStateHolder.setState(LoginStateHolder.LoginState.LOGOUT);
        PushManager.getInstance().tokenRegistered = false;
        App.instance.setUser(new User());
        Context from = context != null ? context : App.instance;
        Intent intent = from.getPackageManager().getLaunchIntentForPackage(from.getPackageName());
        if (intent == null) {
            // The signed-in state is already gone even when no launcher screen is found.
            return;
        }
        // CLEAR_TASK takes effect only together with NEW_TASK; together they drop every open
        // screen of the app.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        from.startActivity(intent);
    }

    /**
     * Opens the native pages of genz:// links, with the extras each page reads.
     */
    public static class PageHandler extends BaseGotoHandler {

        @Override
        public boolean canHandle(Uri uri) {
            // Takes links by host alone; the scheme is not checked here.
            return PAGES.containsKey(uri.getHost());
        }

        /**
         * Opens the main feed under the target first, as the jump type asks.
         */
        @Override
        public void doThingsBeforeJump(GotoJumpConfig gotoJumpConfig) {
            MainPageJumpType type = gotoJumpConfig.getMainPageJumpType();
            String host = Uri.parse(gotoJumpConfig.getUri()).getHost();
            // Nothing is opened underneath when the target is the main feed itself, when the type
            // is null or ALWAYS_NOT, or when the app is in front and the type asks only for when
            // it is not.
            if (MAIN_FEED.equals(PAGES.get(host)) || type == null || type == MainPageJumpType.ALWAYS_NOT
                    || (type == MainPageJumpType.ONLY_WHEN_APP_NOT_FRONT && AppForegroundDetector.isForeground())) {
                return;
            }
            Intent intent = new Intent().setClassName(getContext(), MAIN_FEED);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // ALWAYS_WITH_CLEAR_TSK also drops the screens already open.
            if (type == MainPageJumpType.ALWAYS_WITH_CLEAR_TSK) {
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            }
            getContext().startActivity(intent);
        }

        @Override
        public void doJumpWhenDataPrepared(Uri uri, GotoDataPreparedListener dataPreparedListener, GotoJumpConfig gotoJumpConfig) {
            String host = uri.getHost();
            Bundle bundle = new Bundle();
            switch (host) {
                case "moment": {
                    // moment, profile, flash and web need their key parameter; without it the jump
                    // fails and nothing opens.
                    String id = getParameterValueByKey(uri, "id");
                    if (TextUtils.isEmpty(id)) {
                        dataPreparedListener.onDataPrepareFail(false, null);
                        return;
                    }
                    // A moment opens the main feed with its target page set to FeedDetail for that
                    // id.
                    bundle.putString("MainFeed_Target_Page", "FeedDetail");
                    bundle.putString("MainFeed_Target_Page_FeedDetail", id);
                    break;
                }
                case "profile": {
                    String uid = getParameterValueByKey(uri, "uid");
                    if (TextUtils.isEmpty(uid)) {
                        dataPreparedListener.onDataPrepareFail(false, null);
                        return;
                    }
                    bundle.putString("uid", uid);
                    bundle.putString("avatar", uri.getQueryParameter("avatar"));
                    bundle.putString("nickname", uri.getQueryParameter("nickname"));
                    break;
                }
                case "flash": {
                    String id = getParameterValueByKey(uri, "id");
                    if (TextUtils.isEmpty(id)) {
                        dataPreparedListener.onDataPrepareFail(false, null);
                        return;
                    }
                    bundle.putString("event_id", id);
                    bundle.putString("moment_id", uri.getQueryParameter("momentId"));
                    break;
                }
                // camera needs no parameter; eventId may be absent.
                case "camera":
                    bundle.putString("event_id", uri.getQueryParameter("eventId"));
                    break;
                case "web": {
                    String url = getParameterValueByKey(uri, "url");
                    if (TextUtils.isEmpty(url)) {
                        dataPreparedListener.onDataPrepareFail(false, null);
                        return;
                    }
                    bundle.putString("key_url", url);
                    break;
                }
                // main and contacts open with an empty bundle.
                default:
                    break;
            }
            Class pageClass;
            try {
                // Pages are loaded by name, so a class missing from the build fails the jump
                // instead of throwing.
                pageClass = Class.forName(PAGES.get(host));
            } catch (ClassNotFoundException e) {
                dataPreparedListener.onDataPrepareFail(false, null);
                return;
            }
            dataPreparedListener.onDataPrepared(pageClass, bundle);
        }
    }
}
