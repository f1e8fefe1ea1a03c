/*
 * Consumer that takes one EncodedBuffer at a time through accept.
 */
package app.callbacks;

import f.d.a.params.EncodedBuffer;

public interface FrameConsumer {
    void accept(EncodedBuffer data);
}
