/*
 * Converts a byte array into an MMCVFrameInfo through its single decode method.
 */
package app.callbacks;

import app.vision.MMCVFrameInfo;

public interface Decoder
{
    MMCVFrameInfo decode(byte[] data);
}
