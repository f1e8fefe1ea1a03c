/*
 * Owner that is asked whether immersion is enabled and told to set it up.
 */
package com.lanredor.kaka.widgets.from_genz.statusbar;

public interface SimpleImmersionOwner {

    /**
     * 是否可以修改状态栏颜色
     */
    boolean immersionBarEnabled();

    /**
     * 初始化沉浸式
     */
    void initImmersionBar();

}
