package app.video.storage;

import android.os.Environment;

import app.util.KakaUtils;

import java.io.File;

/**
 * Computes the storage roots once in a static initializer and hands out directories, creating
 * folders under the app root when they are missing.
 */
public abstract class StorageDirs {

    /**
     * The external storage root plus "MMVideoSDK", so "/storage/emulated/0" gives
     * "/storage/emulated/0/MMVideoSDK".
     */
    public static final String appRoot;
    public static final String externalRoot;

    static {
        externalRoot = Environment.getExternalStorageDirectory().getAbsolutePath();
        StringBuilder stringBuilder;
        // Checking for a trailing slash avoids a doubled separator when the root already ends in
        // "/".
        if (!externalRoot.endsWith("/")) {
            stringBuilder = new StringBuilder();
            stringBuilder.append(externalRoot);
            stringBuilder.append("/MMVideoSDK");
        } else {
            stringBuilder = new StringBuilder();
            stringBuilder.append(externalRoot);
            stringBuilder.append("MMVideoSDK");
        }
        appRoot = stringBuilder.toString();
    }

    /**
     * Where stickers are unpacked, one folder per sticker: the effect list downloads them there.
     */
    public static File getStickerDir() {
        return KakaUtils.getEffectDataDir();
    }

    /**
     * Where photos and videos are captured before they are processed.
     */
    public static File getCaptureDir() {
        return ensureDir("capture");
    }

    /**
     * If mkdirs fails, the same File is still returned, so the directory may not exist.
     */
    public static File ensureDir(String dirName) {
        File dir = new File(appRoot, dirName);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
