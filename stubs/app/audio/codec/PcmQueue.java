// Stand-in for the PCM buffer queue of the vendor media SDK's audio codec, which no registry serves: the queued
// buffers' timestamps, oldest first, under its lock.
package app.audio.codec;

import java.util.ArrayDeque;

public class PcmQueue {
    public static class Buffer {
        public long timestamp;
    }

    public final Object lock = new Object();
    public final ArrayDeque<Buffer> queue = new ArrayDeque<>();
}
