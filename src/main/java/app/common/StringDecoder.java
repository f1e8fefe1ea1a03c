package app.common;

import android.content.Context;

import java.io.Closeable;
import java.io.IOException;

/**
 * Shared helper class; the members here are its stream helpers. Each closes what it is given
 * and ignores nulls and close errors.
 */
public class StringDecoder {

    /**
     * The application context the cell collector reads; set by whoever starts it.
     */
    public static Context appContext;

    /**
     * The encoded strings its callers pass were not kept in the sources (the byte arrays are
     * empty); this does not decode them, it only turns the given bytes into a String as they are.
     */
    public static String decode(byte[] data) {
        // Uses the platform's default charset; null data throws.
        return new String(data);
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            // Only IOException is swallowed; a runtime exception from close still propagates.
            try {
                closeable.close();
            } catch (IOException e) {
            }
        }
    }

    public static void closeStreams(Closeable... closeables) {
        // Each is closed in turn; an IOException from one does not stop the rest.
        for (Closeable closeable : closeables) {
            closeQuietly(closeable);
        }
    }
}
