/*
 * Holds the state shared by the feature-switch model loaders. Each loader synchronizes on lock
 * before acting and treats a null holder as having nothing to configure.
 */
package app.sdk.model;

import app.vision.CvDeviceUtils;


/**
 * 资源加载类
 */

public class ModelLoader {
    public int modelIndex;

    public boolean initialized;

    /**
     * This field may be null, so every loader calls isHolderMissing before using it.
     */
    public ModelHolder holder;

    public final Object lock;

    public ModelLoader(ModelHolder holder) {
        this.holder = holder;

        modelIndex = -1;

        lock = new Object();
    }

    //按条件选择人脸检测的小模型或大模型
    public static String getFdModelName(){
        if (CvDeviceUtils.isLowEndDevice()) {
            return "mmcv_android_fd_222_model_small_outer";
        }
        return "mmcv_android_fd_222_model_big_outer";

    }

    public final boolean isHolderMissing(){
        return holder == null;
    }

    /**
     * Maps cartoon types 1 to 5 to their own model names. Type 0 and any other value, for example
     * 7 or -1, fall back to the short model.
     */
    public final String getCartoonModelName(int modelType) {
        switch (modelType) {
            case 1:
                return "mmcv_android_cartoon_long_model";
            case 2:
                return "mmcv_android_cartoon_meiman_model";
            case 3:
                return "mmcv_android_cartoon_watercolor_model";
            case 4:
                return "mmcv_android_cartoon_pout_model_outer";
            case 5:
                return "mmcv_android_cartoon_fakeLaugh_model_outer";
            case 0:
            default:
                return "mmcv_android_cartoon_short_model";
        }
    }

}
