// Stand-in for the vendor MMFile logging SDK (com.mm.mmfile), not on a registry: lists a config's log files.
package com.mm.mmfile;

import com.mm.mmfile.core.FileWriteConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public final class MMFileUtil {
    private MMFileUtil() {
    }

    /**
     * Files of the config's folder in the given order, from index start+1 up to maxCounts of them.
     * With deleteOthers, the files beyond maxCounts are removed; includeDirs keeps folders in the list.
     */
    public static List<File> getFiles(FileWriteConfig config, SortType sortType, int start, int maxCounts,
                                      boolean includeDirs, boolean deleteOthers) {
        List<File> result = new ArrayList<>();
        File[] files = config.getLogDir() == null ? null : new File(config.getLogDir()).listFiles();
        if (files == null) {
            return result;
        }
        List<File> list = new ArrayList<>();
        for (File f : files) {
            if (includeDirs || f.isFile()) {
                list.add(f);
            }
        }
        Comparator<File> byTime = Comparator.comparingLong(File::lastModified);
        list.sort(sortType == SortType.FLASHBACK ? byTime.reversed() : byTime);
        for (int i = Math.max(0, start + 1); i < list.size(); i++) {
            if (maxCounts < 0 || result.size() < maxCounts) {
                result.add(list.get(i));
            } else if (deleteOthers) {
                list.get(i).delete();
            }
        }
        return result;
    }
}
