/*
 * Subclass of BasePhotoAppWidget whose type() reports SMALL_FEED, the constant that
 * WidgetType.getType returns for its instances.
 */
package com.lanredor.kaka.business.appwidget;

public final class WidgetSmallFeed extends BasePhotoAppWidget {

    @Override
    public WidgetType type() {
        return WidgetType.SMALL_FEED;
    }
}
