/*
 * Routes tagged log messages to the MMFile bound to the strategy registered for a tag, putting the
 * current time in milliseconds ahead of the caller's heads. Both instance writes resolve the
 * strategy, look up the MMFile for its write config, throw a RuntimeException when none is bound,
 * then hand off to the static write.
 */
package com.mm.mmfile;

import com.mm.mmfile.core.FileWriteConfig;

import java.util.Arrays;

public class MMFileWriterImpl implements IMMFileWriter {
    @Override
    public void write(String tag, String msg) {
        Strategy strategy = MMFileRegister.getStrategy(tag);
        FileWriteConfig writeConfig = strategy.getFileWriteConfig();
        MMFile mmFile = MMFile.get(writeConfig);
        if (mmFile == null) {
            throw new RuntimeException(tag + " do not bind strategy: " + strategy);
        }
        write(mmFile, msg, tag);
    }

    @Override
    public void write(String msg, String... heads) {
        // Only the first head selects the strategy, and an empty heads array throws
        // ArrayIndexOutOfBoundsException here.
        String head = heads[0];
        Strategy strategy = MMFileRegister.getStrategy(head);
        FileWriteConfig writeConfig = strategy.getFileWriteConfig();
        MMFile mmFile = MMFile.get(writeConfig);
        if (mmFile == null) {
            throw new RuntimeException(heads[0] + " do not bind strategy: " + strategy + ", heads: " + Arrays.toString(heads));
        }
        write(mmFile, msg, heads);
    }

    public static void write(MMFile mmFile, String msg, String... heads) {
        // Shifts the heads right by one so slot 0 holds the timestamp, so heads {a, b} become
        // {time, a, b}.
        String[] realHeads = new String[heads.length + 1];
        System.arraycopy(heads, 0, realHeads, 1, heads.length);
        realHeads[0] = String.valueOf(System.currentTimeMillis());
        mmFile.write(msg, realHeads);
    }
}
