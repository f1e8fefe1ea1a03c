/*
 * Builds absolute file paths for the app: scratch files under the app cache directory,
 * camera-style output under DCIM/Camera on shared storage, and a Genz folder at the storage root.
 * getAppCacheDir is the base for every cache path, and getLocalFileName supplies the last URL path
 * segment that the URL-based helpers append to a directory. Some getters create their directory
 * with mkdirs before returning while others only build the string, so the album and crash
 * directories must exist before anything is written there.
 */
package com.lanredor.kaka.util;

import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

public class FilePathUtils {
    public static final String MP4 = "mp4";
    public static final String GIF = "gif";
    public static final String BMP = "bmp";
    public static final String LIVE = "live";
    public static final String JPEG = "jpeg";
    public static final String JPG = "jpg";
    public static final String PNG = "png";

    private FilePathUtils() {
    }


    /**
     * @return SDCard/Android/data/包名/cache/
     */
    public static String getAppCacheDir() {
        // Prefers the external cache, which is null when shared storage is unavailable and may not
        // exist yet; otherwise it falls back to the internal cache directory.
        File externalCacheDir = ContextHolder.context().getExternalCacheDir();
        if (externalCacheDir != null && externalCacheDir.exists()) {
            return externalCacheDir.getAbsolutePath();
        }
        return ContextHolder.context().getCacheDir().getAbsolutePath();
    }

    /**
     * @return SDCard/Android/data/包名/cache/video
     */
    public static String getCacheVideoPath() {
        File file = new File(getAppCacheDir(), "video");
        // Created on first use; the path is returned whether or not mkdirs succeeds.
        if (!file.exists()) {
            file.mkdirs();
        }
        return file.getAbsolutePath();
    }


    /**
     * @return SDCard/Android/data/包名/cache/filters/
     */
    public static String getPhotoFilterPath() {
        // Unlike getCacheVideoPath, this returns the built string itself, with a trailing slash,
        // rather than File.getAbsolutePath().
        String path = getAppCacheDir() + "/filters/";
        File f = new File(path);
        if (!f.exists()) {
            f.mkdirs();
        }
        return path;
    }

    /**
     * @return SDCard/Genz
     */
    public static String getGenzAppDirPath() {
        File f = new File(Environment.getExternalStorageDirectory(), "Genz");
        if (!f.exists()) {
            f.mkdirs();
        }

        return f.getAbsolutePath();
    }


    /**
     * @return SDCard/Android/data/包名/cache/ttf/
     */
    public static String getTTFPath() {
        String path = getAppCacheDir() + "/ttf/";
        File f = new File(path);
        if (!f.exists()) {
            f.mkdirs();
        }
        return path;
    }

    /**
     * @return SDCard/Android/data/包名/cache/crash/
     */
    public static String getLocalCrashFilePath() {
        // Only the path is built; this getter does not create the crash directory.
        String path = getAppCacheDir() + "/crash/";
        return path;
    }

    public static String getCacheLocalFilePathFromUrl(String url) {
        String name = getLocalFileName(url);
        return getAppCacheDir() + "/" + name;
    }


    public static String getTakePictureFilePath() {
        // Names come from System.currentTimeMillis(), so two calls in the same millisecond, here
        // or in another timestamp getter on the same directory, return the same path.
        return getDefaultAlbumPath() + "/" + System.currentTimeMillis() + ".jpg";
    }

    public static String getEditPhotoFilePath() {
        return getDefaultAlbumPath() + "/" + System.currentTimeMillis() + ".jpg";
    }

    public static String getLocalFilePathFromUrl(String url) {
        String name = getLocalFileName(url);
        return getDefaultAlbumPath() + "/" + name;
    }

    public static String getFilePathFromLocal(String url) {
        File f = new File(Environment.getExternalStorageDirectory(), "Genz");
        if (!f.exists()) {
            f.mkdirs();
        }
        String path = f.getAbsolutePath();
        String name = getLocalFileName(url);
        // Keeps the file name up to and including its last dot: a URL path ending in photo.jpg
        // gives the Genz directory plus /photo., and a name with no dot gives the Genz directory
        // followed by a slash.
        int index = name.lastIndexOf('.');
        String namePath = name.substring(0, index + 1);
        return path + "/" + namePath;
    }

    public static String getFeedVideoFilePath() {
        return getDefaultAlbumPath() + "/" + System.currentTimeMillis() + ".mp4";
    }

    public static String getVideoShareFilePath() {
        return getDefaultAlbumPath() + "/" + System.currentTimeMillis() + ".mp4";
    }

    public static String getLocalFileName(String url) {
        // Takes the last decoded path segment, so any query or fragment is ignored: a path
        // /a/b/photo.jpg gives photo.jpg. A URL with no path segments makes get(-1) throw
        // IndexOutOfBoundsException.
        Uri uri = Uri.parse(url);
        String name = uri.getPathSegments().get(uri.getPathSegments().size() - 1);
        return name;
    }

    /**
     * @return SDCard/DCIM/Camera/
     */
    public static String getDefaultAlbumPath() {
        // Only builds the string; the directory is not created here.
        return Environment.getExternalStorageDirectory() + "/DCIM/Camera";
    }

    /**
     * @return SDCard/Pictures/
     */
    public static String getPicturesAlbumPath() {
        return Environment.getExternalStorageDirectory() + "/Pictures";
    }

    public static String getTakeGenzPictureFilePath() {
        return getGenzAppDirPath() + "/" + System.currentTimeMillis() + ".jpg";
    }

    private static String getUrlPath(String url) {
        // A null or empty URL, or one whose path is null, gives an empty string.
        String path = "";
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            if (uri.getPath() != null) {
                path = uri.getPath();
            }
        }
        return path;
    }

    public static String getReplacedPath(String url) {
        // Flattens the URL path into one name by dropping every slash and colon, e.g. a path
        // /a/b:c.jpg becomes abc.jpg.
        String path = getUrlPath(url);
        path = path.replace("/", "");
        path = path.replace(":", "");
        return path;
    }

}
