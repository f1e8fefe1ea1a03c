// Stand-in for the vendor MMFile logging SDK (com.mm.mmfile), not on a registry: the file settings a tag writes with.
package com.mm.mmfile;

import com.mm.mmfile.core.FileWriteConfig;

public class Strategy {
    private final FileWriteConfig fileWriteConfig;

    public Strategy(FileWriteConfig fileWriteConfig) {
        this.fileWriteConfig = fileWriteConfig;
    }

    public FileWriteConfig getFileWriteConfig() {
        return fileWriteConfig;
    }

    @Override
    public String toString() {
        return "Strategy{" + (fileWriteConfig == null ? null : fileWriteConfig.getLogDir()) + "}";
    }
}
