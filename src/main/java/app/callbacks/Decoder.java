package app.callbacks;

import app.vision.FrameInfo;

/**
 * Turns a raw data array into frame information.
 */
public interface Decoder
{
    FrameInfo decode(byte[] data);
}
