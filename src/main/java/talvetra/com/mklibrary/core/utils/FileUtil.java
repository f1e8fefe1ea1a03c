/*
 * Copies a file into the device's shared Pictures collection under a given name, and reports
 * success as a boolean rather than an exception. From Android Q on the copy goes through a
 * MediaStore insert and its output stream; before Q it is written into the public Pictures
 * directory and then handed to the media scanner. Both paths stream the bytes through the private
 * copy helper, and any failure is logged and turned into false.
 */
package talvetra.com.mklibrary.core.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import com.galravan.mdlog.MDLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Files of the MK kit's pages.
 */
public final class FileUtil {
    private FileUtil() {
    }

    /**
     * Copies the file into the shared Pictures collection under name; returns whether it was stored.
     */
    public static boolean saveToAlbum(Context context, File file, String name) {
        // The MIME type comes from the name's extension: "shot.jpg" gives "image/jpeg", and a name
        // with no known extension falls back to "image/jpeg" as well.
        String extension = MimeTypeMap.getFileExtensionFromUrl(name);
        String mime = extension == null ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
        if (mime == null) {
            mime = "image/jpeg";
        }
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentResolver resolver = context.getContentResolver();
                ContentValues values = new ContentValues();
                values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
                values.put(MediaStore.MediaColumns.MIME_TYPE, mime);
                // RELATIVE_PATH places the row under Pictures; from Q on this path needs no
                // storage permission for the app's own inserts.
                values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
                Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                if (uri == null) {
                    // A failed insert, or a stream that cannot be opened, gives false without
                    // copying anything.
                    return false;
                }
                try (OutputStream out = resolver.openOutputStream(uri)) {
                    if (out == null) {
                        return false;
                    }
                    copy(file, out);
                }
                return true;
            }
            File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            // mkdirs is called every time; its result is not checked, and a missing directory then
            // shows up as an exception from FileOutputStream below.
            dir.mkdirs();
            File target = new File(dir, name);
            try (OutputStream out = new FileOutputStream(target)) {
                copy(file, out);
            }
            // Without this scan the written file does not show up in the gallery until the system
            // finds it by itself.
            MediaScannerConnection.scanFile(context, new String[]{target.getAbsolutePath()}, new String[]{mime}, null);
            return true;
        } catch (Exception e) {
            MDLog.printErrStackTrace("FileUtil", e);
            return false;
        }
    }

    /**
     * Copies in chunks of 8192 bytes and closes only the input stream; the caller owns the output
     * stream and closes it.
     */
    private static void copy(File file, OutputStream out) throws java.io.IOException {
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
    }
}
