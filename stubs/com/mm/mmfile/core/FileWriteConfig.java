// Stand-in for the vendor MMFile logging SDK (com.mm.mmfile), not on a registry: where a log file group
// lives and how many files it keeps.
package com.mm.mmfile.core;

public class FileWriteConfig {
    private final String logDir;
    private final int maxFileCounts;

    public FileWriteConfig(String logDir, int maxFileCounts) {
        this.logDir = logDir;
        this.maxFileCounts = maxFileCounts;
    }

    public String getLogDir() {
        return logDir;
    }

    public int getMaxFileCounts() {
        return maxFileCounts;
    }
}
