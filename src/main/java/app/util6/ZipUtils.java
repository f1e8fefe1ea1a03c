/*
 * Two stream-to-disk helpers. unzip walks a zip archive entry by entry under a target directory,
 * rejecting entry names that contain "../" or "~/", and can drop a .nomedia marker in each file's
 * folder. writeStreamToFile copies an InputStream into a file and reports success as a boolean.
 * Both copy in fixed-size chunks until read returns -1.
 */
package app.util6;

import app.common.StringDecoder;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipUtils {

    /**
     * Substrings that make unzip reject an entry, so "a/../b.txt" is refused while "img/a.png"
     * passes.
     */
    public static final String[] UNSAFE_PATHS = {"../", "~/"};

    public static void unzip(String zipFilePath, String targetDir, boolean isAddNoMedia) throws Exception {

        FileInputStream fis = new FileInputStream(zipFilePath);

        ZipInputStream zis = new ZipInputStream(new BufferedInputStream(fis));
        BufferedOutputStream fos = null;

        try {

            while (true) {

                ZipEntry zipEntry = zis.getNextEntry();

                if (zipEntry != null) {

                    byte[] buffer = new byte[4096];

                    String filename = zipEntry.getName();

                    boolean isSecurity = true;

                    for (String unsafe : UNSAFE_PATHS) {

                        if (filename.contains(unsafe)) {

                            isSecurity = false;

                            break;
                        }

                    }

                    // A rejected name throws and ends the whole extraction, and entries written
                    // before it stay on disk.
                    if (isSecurity) {

                        File myFile = new File(targetDir, filename);

                        if (zipEntry.isDirectory()) {

                            if (!myFile.exists()) {

                                myFile.mkdirs();
                            }

                        } else {

                            // Parent folders are created here because an archive need not list a
                            // directory entry before its files.
                            File myFilePath = new File(myFile.getParent());

                            if (!myFilePath.exists()) {

                                myFilePath.mkdirs();
                            }

                            // .nomedia tells the Android media scanner to skip the folder; it is
                            // made only beside files, not for directory entries.
                            if (isAddNoMedia) {

                                File noMediaFile = new File(myFilePath, ".nomedia");

                                if (!noMediaFile.exists()) {

                                    noMediaFile.createNewFile();
                                }
                            }

                            try {

                                fos = new BufferedOutputStream(new FileOutputStream(myFile), 4096);

                                while (true) {

                                    // ZipInputStream.read returns -1 at the end of the current
                                    // entry, so the outer loop then moves on to the next entry.
                                    int len = zis.read(buffer, 0, 4096);

                                    if (len == -1) {

                                        break;
                                    }

                                    fos.write(buffer, 0, len);
                                }

                                fos.flush();

                            } finally {

                                fos.close();
                            }
                        }

                    } else {

                        throw new IllegalArgumentException("unsecurity zipfile!");
                    }

                } else {

                    return;
                }
            }

        } finally {

            // Closing the zip stream also closes the buffered and file streams it wraps.
            zis.close();
        }
    }

    public static boolean writeStreamToFile(InputStream inputStream, File file) throws IOException {

        // A null stream returns false without touching the file.
        if (inputStream == null) {

            return false;
        }

        FileOutputStream fos = null;

        boolean z = false;

        try {

            if (!file.exists()) {

                file.createNewFile();
            }

            byte[] buffer = new byte[2048];

            // FileOutputStream truncates any existing content, so the file ends up holding exactly
            // the stream's bytes.
            fos = new FileOutputStream(file);

            while (true) {

                int temp = inputStream.read(buffer);

                if (temp == -1) {

                    break;
                }

                fos.write(buffer, 0, temp);
            }

            // Set only after a full copy; an IOException mid-copy is swallowed and leaves false
            // with a partly written file.
            z = true;

        } catch (IOException e) {

        } finally {

            // Runs in every case and is handed the caller's input stream too, so callers should
            // not read from it afterwards.
            StringDecoder.closeStreams(inputStream, fos);
        }

        return z;

    }
}
