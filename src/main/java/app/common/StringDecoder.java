package app.common;

import java.io.Closeable;
import java.io.IOException;

/**
 * Shared helper class; the members here are its stream helpers. Each closes what it is given
 * and ignores nulls and close errors.
 */
public class StringDecoder {

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
            }
        }
    }

    public static void closeStreams(Closeable... closeables) {
        for (Closeable closeable : closeables) {
            closeQuietly(closeable);
        }
    }
}
