package lib.app.core.ui.bar.status;

import android.app.Activity;
import android.database.ContentObserver;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Status bar settings of one activity, cached per activity under its tag until the activity's
 * onDestroy drops it: set the config, then apply() puts it on the window.
 */
public class StatusBarHelper {

    public static final Map<String, StatusBarHelper> instances = new HashMap<>();

    public final Activity activity;
    public final String tag;
    public final StatusBarConfig config = new StatusBarConfig();
    public ContentObserver navigationBarObserver;
    public StatusBarListener keyboardListener;

    private StatusBarHelper(Activity activity) {
        this.activity = activity;
        // Object's toString carries the identity hash, so each activity instance gets its own key
        // unless toString is overridden.
        this.tag = activity.toString();
    }

    public static StatusBarHelper with(Activity activity) {
        StatusBarHelper helper = instances.get(activity.toString());
        if (helper == null) {
            helper = new StatusBarHelper(activity);
            instances.put(helper.tag, helper);
        }
        return helper;
    }

    public void setFitsSystemWindows(boolean fits) {
        config.fitsSystemWindows = fits;
    }

    /**
     * statusBarAlpha would darken the bar where a device draws no dark icons; every SDK this app
     * runs on (23 and up) draws them, so it has no effect.
     */
    public void setDarkFont(boolean darkFont, float statusBarAlpha) {
        config.statusBarDarkFont = darkFont;
    }

    public void apply() {
        Window window = activity.getWindow();
        // setStatusBarColor takes effect only with translucent status cleared and system bar
        // backgrounds drawn.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        if (config.statusBarDarkFont) flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        // This flag takes effect only from API 26.
        if (config.navigationBarDarkIcon) flags |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        // Replaces every system UI flag, so flags set elsewhere on the decor view are cleared.
        window.getDecorView().setSystemUiVisibility(flags);
        window.setStatusBarColor(config.statusBarColor);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Only the first child of the content frame gets the flag; with no content set yet,
        // nothing changes.
        if (content != null && content.getChildCount() > 0) {
            content.getChildAt(0).setFitsSystemWindows(config.fitsSystemWindows);
        }
    }
}
