// Stand-in for the vendor coding library (com.obvavio.coded), a native .so not on a registry. Its commands
// transform bytes natively; without the library the bytes pass through as a copy.
package com.obvavio.coded;

import java.util.Arrays;

public final class Native {
    private Native() {
    }

    public static byte[] doCommand(byte[] data, int command) {
        return data == null ? null : Arrays.copyOf(data, data.length);
    }
}
