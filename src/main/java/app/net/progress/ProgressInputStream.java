/*
 * FilterInputStream that counts the bytes read. After each read it reports a percentage to the
 * listener stored in ProgressRegistry under the stream's key. If the stream ends before
 * totalLength bytes have arrived, it throws an IOException instead of returning end-of-stream. The
 * read methods are synchronized on the stream, so the counter is updated under that lock.
 */
package app.net.progress;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ProgressInputStream extends FilterInputStream {
    public final long totalLength;
    public int bytesRead;
    public final String key;

    // Counts the bytes read and reports the percentage to the listener registered for the key.
    public final int reportProgress(int result) throws IOException {
        // Example: with totalLength 2000, a read of 500 bytes brings bytesRead to 500 and reports
        // 500 × 100 / 2000 = 25.
        if (result >= 0) {
            bytesRead += result;
            ProgressListener listener = ProgressRegistry.instance.getValue().listeners.get(key);
            if (listener != null) {
                listener.onProgress((int) (bytesRead * 100.0F / totalLength));
            }
        } else if (totalLength - bytesRead > 0L) {
            throw new IOException(
                    new StringBuilder("Failed to read all expected data, expected: ")
                            .append(totalLength).append(", but read: ").append(bytesRead)
                            .toString());
        }

        return result;
    }

    @Override
    public synchronized int available() throws IOException {
        // Returns the larger of the bytes still expected and what the wrapped stream says. For
        // example, 1500 still expected and 200 buffered gives 1500.
        return (int) Math.max(totalLength - bytesRead, in.available());
    }

    @Override
    public synchronized int read() throws IOException {
        int result = super.read();
        // A single-byte read counts as 1, and end of stream is passed on as -1 so the length check
        // still runs.
        reportProgress(result >= 0 ? 1 : -1);
        return result;
    }

    @Override
    public int read(byte[] buffer) throws IOException {
        // Delegates to the three-argument read, so each byte is counted once.
        return this.read(buffer, 0, buffer.length);
    }

    @Override
    public synchronized int read(byte[] buffer, int byteOffset, int byteCount) throws IOException {
        int result = super.read(buffer, byteOffset, byteCount);
        reportProgress(result);
        return result;
    }

    public ProgressInputStream(InputStream stream, long totalLength, String key, DefaultConstructorMarker marker) {
        super(stream);
        this.totalLength = totalLength;
        this.key = key;
    }
}
