/*
 * A minimal AppTheme: every drawable is null and every gradient flag is false. The status bar
 * colour is black and the title and subtitle colours are white, each resolved through the Act
 * given to the constructor.
 */
package com.lanredor.kaka;

import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.SearchView;

public class DefaultAppTheme extends AppTheme {
    /**
     * Used only to resolve colour resources, so it must be non-null before any colour getter is
     * called.
     */
    private Act act;

    public DefaultAppTheme(Act act) {
        this.act = act;
    }

    @Override
    public Drawable getHomeBackIcon() {
        return null;
    }

    @Override
    public Drawable getTransparentHeaderBackground() {
        return null;
    }

    @Override
    public boolean shouldShowGradientActionBar() {
        return false;
    }

    @Override
    public boolean shouldShowGradientStatusBar() {
        return false;
    }

    @Override
    public boolean shouldSwitchToGradientColoredStatusBar() {
        return false;
    }

    @Override
    public int getStatusBarColor() {
        // Resolves R.color.black into a colour value, whereas the inherited getStatusBarColorRes
        // returns the resource id itself.
        return act.color(R.color.black);
    }

    @Override
    public Drawable getActionBarBackground() {
        return null;
    }

    @Override
    public void setSearchViewTheme(SearchView searchView) {}

    @Override
    public int getTantanTitleTextColor() {
        return act.color(R.color.white);
    }

    @Override
    public int getTantanSubtitleTextColor() {
        return act.color(R.color.white);
    }
}
