/*
 * Writes a file or a directory tree into a ZipOutputStream supplied by the caller, recursing
 * through directories and copying file bytes in 2 KB chunks. I/O errors are logged and the walk
 * continues. The caller opens, finishes and closes the stream.
 */
package com.mm.rifle;

import android.text.TextUtils;

import app.util2.Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ZipUtils {

  public static final int BUF_SIZE = 1024 * 2;

  /**
   * ZIP压缩
   *
   * @param originFile 源文件或文件夹
   * @param zos        ZipOutputStream实例
   * @param fileName   文件名称
   * @param subFile    如果源文件是文件夹，该值是否为源文件夹的子文件
   */
  public static void compress(File originFile, ZipOutputStream zos, String fileName,
    boolean subFile) {
    // A fresh buffer is allocated on every call, including each recursive one.
    byte[] buf = new byte[BUF_SIZE];
    if (originFile.isFile()) { //如果是文件
      zipFile(originFile, zos, fileName, buf);
    } else {
      File[] listFile = originFile.listFiles();
      // listFiles also returns null when the path is not a readable directory, and that case is
      // handled like an empty folder.
      if (listFile == null || listFile.length == 0) {  //该文件是文件夹，且文件夹下没有文件
        // An empty nested directory becomes an entry ending in "/", which zip readers treat as a
        // folder; an empty top-level directory adds no entry.
        if (subFile) {
          try {
            zos.putNextEntry(new ZipEntry(fileName + "/"));
            zos.closeEntry();
          } catch (IOException e) {
            CrashLog.printErrStackTrace(e);
          }
        }
        return;
      } else {
        for (File file : listFile) {
          // For example, compressing folder "logs" with subFile false names child "x" just "x",
          // and x/y.txt becomes "x/y.txt", so "logs" itself never appears in entry names.
          if (subFile) {
            compress(file, zos, Utils.buildString2(fileName, "/").append(file.getName()).toString(),
              true);
          } else {
            compress(file, zos, file.getName(), true);
          }
        }
      }
    }
  }

  private static void zipFile(File originFile, ZipOutputStream zos, String fileName,
    byte[] buf) {
    FileInputStream in = null;
    try {
      zos.putNextEntry(
        new ZipEntry(TextUtils.isEmpty(fileName) ? originFile.getName() : fileName));
      in = new FileInputStream(originFile);
      int len;
      while ((len = in.read(buf)) != -1) {
        zos.write(buf, 0, len);
      }

    } catch (IOException e) {
      CrashLog.printErrStackTrace(e);
    } finally {
      try {
        if (null != in) {
          in.close();
        }
        // The entry is closed in finally, so a failed read still ends the entry before the next
        // putNextEntry; the bytes already written stay in the zip.
        zos.closeEntry();
      } catch (IOException e) {
        CrashLog.printErrStackTrace(e);
      }
    }
  }


}
