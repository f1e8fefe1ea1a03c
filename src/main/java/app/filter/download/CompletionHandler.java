/*
 * Finishes a video-editing job when mute is called. On the main thread it clears the current
 * editor's effect, releases the editor, clears Registry.current and resumes the waiting coroutine
 * with result. setVolume does nothing.
 */
package app.filter.download;

import com.talvetra.resdownloader.utils.MainThreadExecutor;

import app.callbacks.VolumeControl;
import app.filter2.Filter;

import app.video.VideoEditor;

import kotlinx.coroutines.CancellableContinuation;

public final class CompletionHandler implements VolumeControl {
    public final CancellableContinuation continuation;
    public final String result;

    public CompletionHandler(CancellableContinuation continuation, String str, int i, int i2, String str2) {
        this.continuation = continuation;
        this.result = str2;
    }

    @Override
    public void mute() {
        // Posted rather than run inline, so the editor work happens on the main thread whichever
        // thread calls mute.
        MainThreadExecutor.post(new Runnable() {

            @Override
            public final void run() {
                Filter editor = Registry.current;
                if (editor != null) {
                    ((VideoEditor) editor).updateEffect(null, null, 0L, false);
                }
                // Registry.current is read again after updateEffect, so the release acts on
                // whatever editor is current at that moment.
                editor = Registry.current;
                if (editor != null) {
                    ((VideoEditor) editor).release2();
                }
                // Cleared before resuming, so code run by the continuation sees no current editor.
                Registry.current = null;
                CompletionHandler.this.continuation.resumeWith(CompletionHandler.this.result);
            }
        });
    }

    @Override
    public void setVolume(float f) {
    }
}
