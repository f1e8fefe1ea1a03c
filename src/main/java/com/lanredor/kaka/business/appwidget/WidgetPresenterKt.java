/*
 * Holds the shared widget image size and corner radius used by WidgetPresenter.
 */
package com.lanredor.kaka.business.appwidget;

import app.util.KakaUtils;

public final class WidgetPresenterKt {
    /**
     * Computed once from 140 dp when the class is first loaded.
     */
    public static final int DEFAULT_SIZE = KakaUtils.dpToPx(140.0F);
    /**
     * Passed unchanged to every image load as the corner radius argument.
     */
    public static final int RADIUS_DP = 22;

    public static final int getDEFAULT_SIZE() {
        return DEFAULT_SIZE;
    }
}
