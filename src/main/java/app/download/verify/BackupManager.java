/*
 * Finds and removes cached game files: backups in the backup directory, archives in the archive
 * directory and per-game download folders under the base directory, with those locations taken
 * from CacheDirs. readConfig parses an update folder's config.json, and UpdateVerifier calls it
 * when its root directory is set. deleteBackups clears one game's download folder, its numbered
 * backups and its .zip and .7z archives, while checkEnvironment wipes all four cache directories.
 * The class has no fields, so nothing is kept between calls.
 */
package app.download.verify;

import android.text.TextUtils;

import app.cache.CacheDirs;
import app.util2.Utils;
import app.util4.FileUtils;
import com.galravan.mdlog.MDLog;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import log.Logger;
import org.json.JSONException;

public class BackupManager {
    /**
     * The ext is appended as is, so it must carry its own dot: gameId "g1", updateVer 5 and ext
     * ".zip" give "backup_g1v5.zip", the form deleteBackups later matches.
     */
    public static String buildBackupName(String gameId, long updateVer, String ext) {
        return "backup_" + gameId + "v" + updateVer + ext;
    }

    public static File backupFile(String gameId, long updateVer, String ext) throws IOException {
        return new File(CacheDirs.getBackupDir(), buildBackupName(gameId, updateVer, ext));
    }

    /**
     * Scans the archive directory and keeps each file name cut before its first ".zip", or before
     * ".7z" when there is no ".zip", so "abc.zip" yields "abc"; other files are skipped, and null
     * rather than an empty list comes back when the directory is missing or empty.
     */
    public static List<String> listBackupNames() {
        List<String> ids = null;
        File dir = CacheDirs.getArchiveDir();
        if (dir != null && dir.exists()) {
            File[] files = dir.listFiles();
            if (files != null && files.length != 0) {
                ids = new ArrayList<>();

                for (File file : files) {
                    String name = file.getName();
                    int index = name.indexOf(".zip");
                    if (index < 0) {
                        index = name.indexOf(".7z");
                    }

                    if (index >= 0) {
                        ids.add(name.substring(0, index));
                    }
                }
            }
        }

        return ids;
    }

    //获取backup文件中压缩原文件路径
    public static File getArchiveFile(String md5, String ext) {
        return new File(CacheDirs.getArchiveDir(), Utils.concatTwo(md5, ext));
    }

    public static File getDownloadDir(String gameId) {
        File rootDir = CacheDirs.getBaseDir();
        return new File(rootDir, gameId);
    }

    public static File getVerifyFile(String downloadDir) {
        return new File(downloadDir, "verify.json");
    }

    /**
     * Deletes the base, backup, archive and temp cache directories in that order; if one of those
     * deletions throws an exception, the rest are skipped, the error is logged and false is
     * returned.
     */
    public static boolean checkEnvironment() {
        try {
            FileUtils.delete(CacheDirs.getBaseDir());
            FileUtils.delete(CacheDirs.getBackupDir());
            FileUtils.delete(CacheDirs.getArchiveDir());
            FileUtils.delete(CacheDirs.getTempDir());
            try {
                // 始终抛出空指针异常，只记录日志
                throw null;
            } catch (Throwable ex) {
                MDLog.e("MWCFactory", ex.getMessage());
            }
            return true;
        } catch (Exception e) {
            Logger.getInstance().error(e);
            return false;
        }
    }

    /**
     * Returns null both when config.json reads as empty and when its JSON fails to parse, the
     * parse error only being logged; a read failure from FileUtils.readText propagates as
     * IOException.
     */
    public static VerifyConfig readConfig(String downloadDir) throws IOException {
        long start = System.currentTimeMillis();
        String config = FileUtils.readText(new File(downloadDir, "config.json"));
        if (TextUtils.isEmpty(config)) {
            return null;
        } else {
            VerifyConfig vc = null;
            try {
                vc = VerifyConfig.parse(config);
            } catch (JSONException e) {
                Logger.getInstance().error(e);
            }
            long end = System.currentTimeMillis();
            return vc;
        }
    }

    /**
     * Returns false only for an empty gameId, otherwise true even when cleanup stops part way; the
     * download folder goes before the try block, so it is removed even if getBackupDir throws,
     * while such a throw is logged and skips both archive deletions.
     */
    public static boolean deleteBackups(String gameId) {
        if (TextUtils.isEmpty(gameId)) {
            return false;
        } else {
            File dir = getDownloadDir(gameId);
            if (dir.exists()) {
                FileUtils.delete(dir);
            }

            try {
                File bkDir = CacheDirs.getBackupDir();
                File[] files = bkDir.listFiles();
                File target;
                String prefix = "backup_" + gameId + "v";
                if (files != null && files.length > 0) {
                    // The numeric check after the prefix spares other games: for gameId "g" the
                    // prefix is "backup_gv", so "backup_gv1v3.zip" of game "gv1" leaves "1v3.zip"
                    // and fails the pattern, while "backup_gv3.zip" leaves "3.zip" and is deleted.
                    for (File file : files) {
                        // Matches only names of the form "backup_" + gameId + "v" + updateVer + ext.
                        if (file != null && !file.isDirectory() && !TextUtils.isEmpty(file.getName()) && file.getName().startsWith(prefix)
                                && file.getName().substring(prefix.length()).matches("-?\\d+(\\..*)?")) {
                            file.delete();
                        }
                    }
                }

                target = getArchiveFile(gameId, ".zip");
                if (target.exists()) {
                    target.delete();
                }

                target = getArchiveFile(gameId, ".7z");
                if (target.exists()) {
                    target.delete();
                }
            } catch (IOException e) {
                Logger.getInstance().error(e);
            }

            return true;
        }
    }

    public BackupManager() {
    }
}
