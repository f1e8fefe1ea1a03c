/*
 * Subclass of BasePhotoAppWidget whose type() reports SMALL_CAMERA, the constant that
 * WidgetType.getType returns for its instances.
 */
package com.lanredor.kaka.business.appwidget;

public final class WidgetSmallCamera extends BasePhotoAppWidget {

    @Override
    public WidgetType type() {
        return WidgetType.SMALL_CAMERA;
    }
}
