/*
 * Four choices of which system bars to hide, or a choice to show them.
 */
package com.lanredor.kaka.widgets.from_genz.statusbar;

public enum BarHide {
    FLAG_HIDE_STATUS_BAR,
    FLAG_HIDE_NAVIGATION_BAR,
    FLAG_HIDE_BAR,
    FLAG_SHOW_BAR,
}
