package lib.app.core.ui.bar.status;

import android.graphics.Color;

/**
 * What StatusBarHelper.apply() puts on the window: the bar colour and whether its icons are dark.
 */
public class StatusBarConfig {

    /**
     * Transparent by default, so content laid out under the bar shows through.
     */
    public int statusBarColor = Color.TRANSPARENT;
    public boolean statusBarDarkFont;
    public boolean navigationBarDarkIcon;
    public boolean fitsSystemWindows;
}
