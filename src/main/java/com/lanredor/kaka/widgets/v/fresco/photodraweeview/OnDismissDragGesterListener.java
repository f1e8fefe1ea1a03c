package com.lanredor.kaka.widgets.v.fresco.photodraweeview;

/**
 * @ClassName: OnDismissDragGesterListener
 */
public interface OnDismissDragGesterListener {

    /**
     * 拖动时触发，并返回下拉的偏移量
     * @param dx x轴上位移距离
     * @param dy y轴上位移距离
     */
    void onDismissDrag(float dx,  float dy);

    /**
     * 在ACTION_UP或ACTION_CANCEL事件触发
     * @param dismiss 是否退出
     */
    void onDismissRelease(boolean dismiss);

}
