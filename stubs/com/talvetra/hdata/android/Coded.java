// Stand-in for the vendor device-data SDK (com.talvetra.hdata), native and not on a registry. Its commands
// encode bytes natively; without the library the bytes pass through as a copy.
package com.talvetra.hdata.android;

import java.util.Arrays;

public final class Coded {
    private Coded() {
    }

    public static byte[] doCommand(byte[] data, int command) {
        return data == null ? null : Arrays.copyOf(data, data.length);
    }
}
