// Stand-in for its model file reader of the vendor face/body CV SDK (MMCV-like, renamed "welnotec"), which no
// registry serves.
package com.welnotec;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public final class ReadFile2Bytes {
    private ReadFile2Bytes() {
    }

    /** The bytes of the file at path, or null when it cannot be read. */
    public static byte[] StringPath2Bytes(String path) {
        if (path == null) {
            return null;
        }
        try {
            return Files.readAllBytes(new File(path).toPath());
        } catch (IOException e) {
            return null;
        }
    }
}
