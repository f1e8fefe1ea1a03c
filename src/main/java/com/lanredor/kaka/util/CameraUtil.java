/*
 * Camera helpers: a cached picture directory, a failure handler and capability checks.
 */
package com.lanredor.kaka.util;

import android.app.Activity;
import android.content.Context;
import android.hardware.Camera;
import android.text.TextUtils;

import com.lanredor.kaka.business.camera.KakaCameraAct;

import java.io.File;

public class CameraUtil {

    private static String sCacheDir;

    /**
     * Returns the kaka_pics folder under the external files dir and caches its path; if mkdirs
     * fails, it returns null and the next call tries again.
     */
    public static String getSavedPicDir() {
        if (!TextUtils.isEmpty(sCacheDir)) {
            return sCacheDir;
        }
        File externalFile = ContextHolder.context().getExternalFilesDir(null);
        File cacheFile = new File(externalFile.getAbsolutePath() + File.separator + "kaka_pics");
        if (cacheFile.exists() || (!cacheFile.exists() && cacheFile.mkdirs())) {
            sCacheDir = cacheFile.getAbsolutePath();
        }
        return sCacheDir;
    }

    public static void handleOpenCameraError(Activity activity) {
        // The toast is posted to the UI thread; only a KakaCameraAct is finished.
        Au.runOnUiThread(() -> Toast.alert("打开相机失败，请检查系统相机是否可用"));
        if(activity instanceof KakaCameraAct){
            activity.finish();
        }
    }


    public static boolean isSupportCamera2(Context context) {
        return false;
    }

    public static boolean isSupportFrontCamera() {
        // Counts cameras only; it does not check which way each camera faces.
        return Camera.getNumberOfCameras()>=2;
    }
}
