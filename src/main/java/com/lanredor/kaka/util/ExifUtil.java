/*
 * Copies EXIF metadata from one image file to another by reflecting over the public TAG constants
 * of ExifInterface, optionally leaving out orientation.
 */
package com.lanredor.kaka.util;

import android.text.TextUtils;

import androidx.exifinterface.media.ExifInterface;

import java.io.File;
import java.lang.reflect.Field;

public class ExifUtil {


    public static void saveExif(File oldfile, File newfile, boolean copyOrientation) {
        saveExif(oldfile.getAbsolutePath(), newfile.getAbsolutePath(), copyOrientation);
    }

    public static void saveExif(String oldPath, String newPath, boolean copyOrientation) {
        try {
            ExifInterface oldExif = new ExifInterface(oldPath);
            ExifInterface newExif = new ExifInterface(newPath);
            // Every public field whose name starts with TAG is treated as a tag constant; get
            // ignores its argument for static fields and yields the tag name.
            Field[] fields = ExifInterface.class.getFields();
            for (Field field : fields) {
                String fieldName = field.getName();
                if (!TextUtils.isEmpty(fieldName) && fieldName.startsWith("TAG")) {
                    String fieldValue = field.get(ExifInterface.class).toString();
                    String attribute = oldExif.getAttribute(fieldValue);
                    // Missing tags are skipped, and orientation is copied only when
                    // copyOrientation is true.
                    if (attribute != null && (!TextUtils.equals(fieldValue, ExifInterface.TAG_ORIENTATION) || copyOrientation)) {
                        newExif.setAttribute(fieldValue, attribute);
                    }
                }
            }
            // Only this call writes to newPath; any earlier failure is reported and leaves the
            // file unchanged.
            newExif.saveAttributes();
        } catch (Exception e) {
            CrashHelper.reportError(e);
        }
    }
}
