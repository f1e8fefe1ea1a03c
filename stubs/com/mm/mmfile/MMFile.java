// Stand-in for the vendor MMFile logging SDK (com.mm.mmfile), not on a registry (the real one writes
// through native mmap): appends each line, its heads joined by '|', to a file in the config's folder.
package com.mm.mmfile;

import com.mm.mmfile.core.FileWriteConfig;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MMFile {
    private static final Map<FileWriteConfig, MMFile> FILES = new ConcurrentHashMap<>();
    private final File file;

    private MMFile(File file) {
        this.file = file;
    }

    /** The file bound to the config, or null when the config names no folder. */
    public static MMFile get(FileWriteConfig config) {
        if (config == null || config.getLogDir() == null) {
            return null;
        }
        return FILES.computeIfAbsent(config, c -> new MMFile(new File(c.getLogDir(), "mmfile.log")));
    }

    public synchronized void write(String msg, String... heads) {
        File dir = file.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            return;
        }
        try (Writer writer = new FileWriter(file, true)) {
            writer.write(String.join("|", heads) + "|" + msg + "\n");
        } catch (IOException e) {
            android.util.Log.e("MMFile", "write failed", e);
        }
    }
}
