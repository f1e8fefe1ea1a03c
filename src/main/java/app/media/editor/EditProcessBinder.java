/*
 * Registers an EditProcess as a recorder frame sink, and only keeps the process reference.
 */
package app.media.editor;

import app.audio.codec.RecorderCore;

public class EditProcessBinder implements RecorderCore.FrameSink {

    public final EditProcess editProcess;

    public EditProcessBinder(EditProcess process) {
        this.editProcess = process;
    }

}
