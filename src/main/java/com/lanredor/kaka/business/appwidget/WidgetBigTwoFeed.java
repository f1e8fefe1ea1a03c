/*
 * Subclass of BasePhotoAppWidget whose type() reports BIG_TWO_FEED, the constant that
 * WidgetType.getType returns for its instances.
 */
package com.lanredor.kaka.business.appwidget;

public final class WidgetBigTwoFeed extends BasePhotoAppWidget {

    @Override
    public WidgetType type() {
        return WidgetType.BIG_TWO_FEED;
    }
}
