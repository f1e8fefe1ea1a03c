/*
 * Encoder callback that only holds a reference to its EditProcess.
 */
package app.media.editor;

import app.audio.codec.encoder.EncoderCallback;

public class SourceRefHolder implements EncoderCallback {

    public final EditProcess editProcess;

    public SourceRefHolder(EditProcess process) {
        this.editProcess = process;
    }
}
