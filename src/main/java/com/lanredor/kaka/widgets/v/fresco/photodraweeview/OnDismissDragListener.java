/*
 * Callbacks to close a dragged view and report its translation offsets.
 */
package com.lanredor.kaka.widgets.v.fresco.photodraweeview;

/**
 * @ClassName: OnDismissDragListener
 */
public interface OnDismissDragListener {
    void onDragDismiss();//关闭

    void onTranslation(float offsetX, float offsetY);//位移偏移量
}
