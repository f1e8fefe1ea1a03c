/*
 * Collects, once per process, which keywords appear in chosen directory listings, file contents
 * and mounted storage paths, plus whether certain directories exist. All of the work runs inside
 * the constructor, reached through the lazily built shared instance, so the results are complete
 * once getInstance returns. Directory scans match keywords against each entry's absolute path, and
 * file scans match them against each line. Each scan stores its own map in matchesByPath under the
 * scanned path, so a later scan of the same path replaces the earlier entry. Callers read the
 * results through getMatchesByPath and getDirExists.
 */
package com.obvavio.device.system;

import android.content.Context;

import app.common.util.codec.text.StringDecoder;
import app.device.info.StorageInfo;
import app.util7.Log2;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Virtual environment detection.
 */
public class VirtualEnv {

    public final String rootPath = StringDecoder.decode(new byte[]{});


    // Keywords matched against scanned paths and file lines
    public String[] keywords = {};
    // Additional keywords for directory scanning
    public String[] extraKeywords = {};

    // Matches per scanned path: matched keyword -> matching path or line
    public Map<String, Map<String, String>> matchesByPath = new HashMap<>();
    // Whether each checked directory exists
    public Map<String, Boolean> dirExists = new HashMap<>();

    /**
     * Check if it is the existing directory
     */
    public static boolean isExistingDirectory(String path) {
        // A plain file at the path gives false, as does a path that does not exist.
        File dir = new File(path);
        return dir.exists() && dir.isDirectory();
    }

    /**
     * Only the first caller's context is used for scanning; later calls return the same instance
     * and ignore their argument, and the first call bears the full cost of every file and
     * directory read.
     */
    public static VirtualEnv getInstance(Context context) {
        if (instance == null) {
            synchronized (VirtualEnv.class) {
                if (instance == null) {
                    instance = new VirtualEnv(context);
                }
            }
        }
        return instance;
    }

    public static VirtualEnv instance = null;

    /**
     * The scans run one after another on the calling thread, and each adds or replaces the entry
     * for its own path in matchesByPath.
     */
    public VirtualEnv(Context context) {

        scanDirectory(StringDecoder.decode(new byte[]{}), keywords);

        scanDirectory(StringDecoder.decode(new byte[]{}), extraKeywords);

        scanDirectory(StringDecoder.decode(new byte[]{}), keywords);

        // Existence is stored in dirExists, separate from keyword matches, under a key decoded
        // independently of the checked path.
        boolean exist = isExistingDirectory(StringDecoder.decode(new byte[]{}));

        dirExists.put(StringDecoder.decode(new byte[]{}), exist);

        boolean exist1 = isExistingDirectory(StringDecoder.decode(new byte[]{}));

        dirExists.put(StringDecoder.decode(new byte[]{}), exist1);

        // With an empty keyword array, a directory that can be listed is still recorded, with an
        // empty match map, so the key's presence shows the listing succeeded.
        scanDirectory(StringDecoder.decode(new byte[]{}), new String[]{});

        scanDirectory(StringDecoder.decode(new byte[]{}), new String[]{});

        // With no keywords the read still stores an empty map and returns 1, so this works as a
        // readability probe.
        scanFile(StringDecoder.decode(new byte[]{}), new String[]{});

        scanFile(StringDecoder.decode(new byte[]{}), new String[]{StringDecoder.decode(new byte[]{})});

        scanFile(StringDecoder.decode(new byte[]{}), new String[]{StringDecoder.decode(new byte[]{})});

        scanDirectory(StringDecoder.decode(new byte[]{}), new String[]{});

        String[] filePaths = {};
        int count = 5;

        // Stop at the first file that could be read
        for (int i = 0; i < count; i++) {

            int flag = scanFile(filePaths[i], keywords);
            // A result of 0 (security error) or -1 (other failure) moves on to the next candidate
            // path.
            if(flag == 1){
                break;
            }

        }

        String firstKeyword = StringDecoder.decode(new byte[]{});
        String secondKeyword = StringDecoder.decode(new byte[]{});
        String[] fileKeywords = {firstKeyword, secondKeyword};
        int ret = scanFile(StringDecoder.decode(new byte[]{}), fileKeywords);
        // The second path is read with the same keywords only when the first did not return 1.
        if(ret != 1){
            scanFile(StringDecoder.decode(new byte[]{}), fileKeywords);
        }

        // A null context skips the mounted-path step, so getInstance(null) still performs every
        // file and directory scan.
        if (context != null) {
            List<String> procs = StorageInfo.getMountedPaths(context);
            Map<String, String> matches = new HashMap<>();
            String[] pathKeywords = {};
            for (String pid : procs) {
                // The lower-cased path is both the matched text and the key in matchesByPath.
                pid = pid.toLowerCase(Locale.ENGLISH);
                for (int i = 0; i < 1; i++) {
                    String keyword = pathKeywords[i].toLowerCase(Locale.ENGLISH);
                    if (pid.contains(keyword)) {
                        matches.put(keyword, pid);
                    }
                }
                matchesByPath.put(pid, matches);
            }
        }
    }

    /**
     * Scanning Directory
     */
    public final void scanDirectory(String path, String[] keywords) {
        // A fresh map per call keeps matches from different paths apart.
        Map<String, String> matches = new HashMap<>();
        File dir = new File(path);
        // A missing path, or a null listing because the path is not a directory or could not be
        // read, returns without recording anything for that path.
        if (!dir.exists()) {
            return;
        }
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file == null) {
                continue;
            }
            // Both sides are upper-cased, so matching ignores case: "/data/App" and keyword "app"
            // become "/DATA/APP" and "APP", which match. When several entries contain one keyword,
            // the last entry listed is the one kept.
            String name = file.getAbsolutePath().toUpperCase(Locale.ENGLISH);
            for (String keyword : keywords) {
                String lkeyword = keyword.toUpperCase(Locale.ENGLISH);
                if (name.contains(lkeyword)) {
                    matches.put(lkeyword, name);
                }
            }
        }
        matchesByPath.put(path, matches);
    }

    /**
     * Scans a file line by line for the keywords.
     *
     * @return 1 if the file was read, 0 on a security error, -1 on any other error
     */
    public final int scanFile(String path, String[] keywords) {
        // The map is stored only after the whole file has been read, so a failure partway through
        // leaves no entry for the path.
        Map<String, String> matches = new HashMap<>();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(path)));
            String tempString;
            while ((tempString = reader.readLine()) != null) {

                // A later line containing the same keyword overwrites the earlier one, so the last
                // matching line is kept.
                tempString = tempString.toLowerCase(Locale.ENGLISH);
                for (String keyword : keywords) {
                    String lkeyword = keyword.toLowerCase(Locale.ENGLISH);
                    if (tempString.contains(lkeyword)) {
                        matches.put(lkeyword, tempString);
                    }
                }
            }
            matchesByPath.put(path, matches);

            reader.close();
            return 1;
        }  catch (SecurityException e) {
            Log2.logError();
            return 0;
        } catch (Exception e) {
            Log2.logError();
        }
        // Reached for any other failure, such as a missing file or a read error.
        return -1;
    }

    /**
     * Obtain matching results
     *
     * @return key: scanned path; value: map of matched keyword to the matching path or line
     */
    public Map<String, Map<String, String>> getMatchesByPath() {
        // The live map that the scans write into is returned, so changes a caller makes to it are
        // seen by this instance.
        return matchesByPath;
    }

    public Map<String, Boolean> getDirExists() {
        return dirExists;
    }
}
