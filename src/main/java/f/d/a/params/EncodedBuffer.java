/*
 * Pairs a byte buffer with a MediaCodec.BufferInfo and a codec buffer index that stays -1 until
 * fill sets it. The constructors either allocate a fresh buffer, keep the given one, or copy the
 * bytes and info out of a codec output.
 */
package f.d.a.params;

import android.media.MediaCodec;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class EncodedBuffer {
    public ByteBuffer byteBuffer = null;
    public MediaCodec.BufferInfo bufferInfo = null;
    public int bufferIndex = -1;

    public EncodedBuffer(int size) {
        byteBuffer = ByteBuffer.allocate(size);
        bufferInfo = new MediaCodec.BufferInfo();
    }

    /**
     * Updates only the metadata and the index; the bytes in byteBuffer are left untouched.
     */
    public void fill(int size, int offset, int flags, long presentationTimeUs, int bufferIndex) {
        bufferInfo.size = size;
        bufferInfo.offset = offset;
        bufferInfo.flags = flags;
        bufferInfo.presentationTimeUs = presentationTimeUs;
        this.bufferIndex = bufferIndex;
    }

    public EncodedBuffer(ByteBuffer speed) {
        this.byteBuffer = speed;
        bufferInfo = new MediaCodec.BufferInfo();
    }

    public EncodedBuffer(ByteBuffer speed, MediaCodec.BufferInfo bufferInfo) {
        // Copies bufferInfo.size bytes from position 0 of the source, then rewinds the copy; the
        // source must hold that many bytes and is left positioned after them.
        this.byteBuffer = ByteBuffer.allocate(bufferInfo.size);
        ((Buffer) speed).position(0);
        speed.get(this.byteBuffer.array(), 0, bufferInfo.size);
        ((Buffer) this.byteBuffer).rewind();

        this.bufferInfo = new MediaCodec.BufferInfo();
        this.bufferInfo.size = bufferInfo.size;
        this.bufferInfo.offset = bufferInfo.offset;
        this.bufferInfo.flags = bufferInfo.flags;
        this.bufferInfo.presentationTimeUs = bufferInfo.presentationTimeUs;
    }
}
