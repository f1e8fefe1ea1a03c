/*
 * Subclass of BasePhotoAppWidget whose type() reports BIG_ONE_FEED, the constant that
 * WidgetType.getType returns for its instances.
 */
package com.lanredor.kaka.business.appwidget;

public final class WidgetBigOneFeed extends BasePhotoAppWidget {

    @Override
    public WidgetType type() {
        return WidgetType.BIG_ONE_FEED;
    }
}
