/*
 * Collects the resource downloader's shared constants: build toggles, codes for where a resource
 * came from and for error kinds, key suffixes, directory and file-suffix names, resource item
 * names, a public key string, and default priority values. All fields are compile-time constants
 * except Priority.OTHER, which higherPriority raises at runtime. Java copies compile-time
 * constants into each class that reads them, so changing one here takes effect only once those
 * classes are recompiled.
 */
package com.talvetra.resdownloader.manager;

public class DynamicResourceConstants {

    /**
     * Fixed at true at compile time, so branches that test these flags are decided when the
     * reading classes are compiled, not at runtime.
     */
    public static final boolean JNI_TOGGLE = true;

    public static final boolean SERVER_CONFIG_TOGGLE = true;

    public static final boolean IS_DEBUG_OR_BETA = true;

    // 收到资源文件的来源
    public static final int SOURCE_INCOME_FULL = 1;
    public static final int SOURCE_INCOME_PATCH = 2;
    public static final int SOURCE_INCOME_SD_CARD = 3;
    public static final int SOURCE_INCOME_SEER = 4;

    /**
     * Fills the 5 missing from the error list below, which runs 1 to 4 and then continues at 6.
     */
    public static final int ERROR_TYPE_APPLY_PATCH = 5;

    // 存储到Sharepreference的key后缀
    public static final String SP_RESOURCE_VERSION_SUFFIX = "_dy_version";

    /**
     * 1 * 1024L evaluates to 1024.
     */
    public static final long MAX_FILE_LENGTH_FOR_4G = 1 * 1024L;

    /**
     * 默认优先级值
     */
    public static final class Priority {
        /**
         * ERROR, ONE, TWO and THREE take the fixed values -1, 0, 1 and 2.
         */
        public static final long ERROR = -1;
        public static final long ONE = 0;
        public static final long TWO = 1;
        public static final long THREE = 2;
        /**
         * Not final, so it is one mutable value shared across the whole process and read at
         * runtime rather than inlined.
         */
        public static long OTHER = 3; // 其他的可以根据这个数字++获取
    }

    /**
     * Pre-increments the shared counter and returns the new value: the first call returns 4, the
     * next 5, and so on, so no two calls return the same number.
     */
    public static long higherPriority() {
        return ++Priority.OTHER;
    }

    // 资源目录名称
    public static final String ASSET_DIR = "resource";

    // 资源zip后缀
    public static final String ASSET_RESOURCE_SUFFIX = ".zip";

    // 存储到Sharepreference的key后缀
    public static final String SP_RESOURCE_GUID_SUFFIX = "_dy_guid";

    // 本地根目录
    public static final String DIRECTORY_ROOT_NAME = "mm_source";

    // 资源名称常量
    public static final String ITEM_NAME_MMCV_FD_MODEL_240 = "mmcv_android_fd_240_model";
    public static final String ITEM_NAME_MMCV_FD_MODEL_222_BIG_OUTER = "mmcv_android_fd_222_model_big_outer";
    public static final String ITEM_NAME_MMCV_FD_MODEL_222_SMALL_OUTER = "mmcv_android_fd_222_model_small_outer";
    public static final String ITEM_NAME_MMCV_PICK_NOISE_OUTER = "mmcv_android_pick_noise_model_outer";
    public static final String ITEM_NAME_MMCV_FACE_SEGMENT_MODEL = "mmcv_android_face_sg_model";
    public static final String ITEM_NAME_MMCV_HAND_SEGMENT_MODEL = "mmcv_android_hand_segment_model";
    public static final String ITEM_NAME_MMCV_FACERIG_V3_MODEL = "mmcv_android_facerigv3_model";
    public static final String ITEM_NAME_MMCV_FACE_QUALITY_MODEL = "mmcv_android_facequality_model";
    public static final String ITEM_NAME_MMCV_OD_MODEL = "mmcv_android_od_model";
    public static final String ITEM_NAME_MMCV_SG_MODEL = "mmcv_android_mace_moment_sg_model";
    public static final String ITEM_NAME_MMCV_BODYLANDMARK_MODEL = "mmcv_android_bodylandmark_model";
    public static final String ITEM_NAME_MMCV_CARTOON_MEIMAN_MODEL_OUTER = "mmcv_android_cartoon_meiman_model";
    public static final String ITEM_NAME_MMCV_CARTOON_SHORT_MODEL_OUTER = "mmcv_android_cartoon_short_model";
    public static final String ITEM_NAME_MMCV_CARTOON_LONG_MODEL_OUTER = "mmcv_android_cartoon_long_model";
    public static final String ITEM_NAME_MMCV_CARTOON_FAKE_LAUGH = "mmcv_android_cartoon_fakeLaugh_model_outer";
    public static final String ITEM_NAME_MMCV_CARTOON_POUT = "mmcv_android_cartoon_pout_model_outer";
    public static final String ITEM_NAME_MMCV_CARTOON_WATARCOLOR_MODEL_OUTER = "mmcv_android_cartoon_watercolor_model";
    public static final String ITEM_MMCV_ANDROID_LIVE_ENGINE_BEAUTY_RESOURCE_MODEL = "mmcv_android_live_engine_beauty_resource_model";
    public static final String ITEM_NAME_MMCV_ANIMOJI_FACERIG_MODEL = "mmcv_android_facerigv2_model";
    public static final String ITEM_NAME_MMCV_HAND_MODEL = "mmcv_android_handgesture_model";
    public static final String ITEM_NAME_MMCV_FA_MODEL = "mmcv_android_fa_model";
    public static final String ITEM_NAME_MMCV_BD_MODEL = "mmcv_android_barenessdetect_model";
    public static final String ITEM_NAME_MMCV_LIVE_FD_MODEL = "mmcv_android_live_fd_model";
    public static final String ITEM_NAME_MMCV_LIVE_BODYLANDMARK_MODEL = "mmcv_android_live_bodylandmark_model";
    public static final String ITEM_NAME_MMCV_MACE_FD_MODEL = "mmcv_android_mace_fd_model";
    public static final String ITEM_NAME_MMCV_PINCHFACE_FD_MODEL = "mmcv_android_facedetect_model";
    public static final String ITEM_NAME_MMCV_ANDROID_BYTE_MODEL = "mmcv_android_byte_model";

    /**
     * Kept as one unbroken Base64 string; any edit to its characters changes the key.
     */
    public static final String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDVl7RSe3IiaSjhyCQzxZLbsBv4OAogEQMYz/FR28eFkNStxFCWn4H063ava2518kuTqh+KCqTwB+5ZAGhnwjUGiM1kgLsMFHwczyxeqYLUYQ1/nZMYuRax5NHUOcryueKu4Q00oHpDca5LPFZUFrL0KVPsgygrMs2S3K3a9nvZQwIDAQAB";

    // 错误类型
    public static final int ERROR_TYPE_SERVER_CONFIG = 1;
    public static final int ERROR_TYPE_COPY_ASSET = 2;
    public static final int ERROR_TYPE_DOWN_FULL = 3;
    public static final int ERROR_TYPE_DOWN_PATCH = 4;
    public static final int ERROR_TYPE_RENAME_FILE = 6;
    public static final int ERROR_TYPE_UN_CATCH = 7; // 其他崩溃
    public static final int ERROR_TYPE_VERIFY_MD5 = 8;
    public static final int ERROR_TYPE_UNZIP = 9;
    public static final int ERROR_TYPE_VERIFY_SIGN = 10;
    public static final int ERROR_TYPE_BACKUP_ZIP = 11;
    public static final int ERROR_TYPE_FORBID_DOWNLOAD_FOR_4G = 12;
    public static final int ERROR_TYPE_LOAD_RESOURCE = 13;
    public static final int ERROR_TYPE_FLING_HANDLER = 14;
    public static final int ERROR_TYPE_DOWNLOAD_404 = 15;
    /**
     * Set far above the numbered sequence, so new specific error kinds can take 16 and up without
     * colliding with it.
     */
    public static final int ERROR_TYPE_OTHER = 10000;

}
