// Stand-in for the vendor device-id library (com.obvavio.mmuid), a native .so not on a registry. Its
// commands transform bytes natively (ids, encryption); without the library the bytes pass through as a copy.
package com.obvavio.mmuid.android;

import java.util.Arrays;

public final class Native {
    private Native() {
    }

    public static byte[] doCommand(byte[] data, int command) {
        return data == null ? null : Arrays.copyOf(data, data.length);
    }
}
