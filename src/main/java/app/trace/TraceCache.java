/*
 * Holds a shared static LongSparseArray of stack-trace arrays keyed by long, beside two
 * synchronized static methods.
 */
package app.trace;

import android.util.LongSparseArray;

public class TraceCache {

    public static LongSparseArray<StackTraceElement[]> traces = new LongSparseArray<>();

    public static synchronized void flush() {
    }

    public static synchronized void release() {
    }
}
