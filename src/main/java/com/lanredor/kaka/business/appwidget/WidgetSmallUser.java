/*
 * Subclass of BasePhotoAppWidget whose type() reports SMALL_USER, the constant that
 * WidgetType.getType returns for its instances.
 */
package com.lanredor.kaka.business.appwidget;

public final class WidgetSmallUser extends BasePhotoAppWidget {

    @Override
    public WidgetType type() {
        return WidgetType.SMALL_USER;
    }
}
