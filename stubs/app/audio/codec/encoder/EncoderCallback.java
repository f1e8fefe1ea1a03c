// Stand-in for the encoder callback of the vendor media SDK, which no registry serves: the type the encoder is handed.
package app.audio.codec.encoder;

public interface EncoderCallback {
}
