/*
 * Runnable that, when run, reads the task's current listener, casts it to SurfaceHolderOwner and
 * calls execute; it does nothing while no listener is set.
 */
package app.audio.codec;

import app.media.editor.SurfaceHolderOwner;

public class CallbackRunnable implements Runnable {
    public final CallbackTask task;

    public CallbackRunnable(CallbackTask task){
        this.task = task;
    }
    @Override
    public void run() {
        CallbackTask.Listener listener = task.listener;
        if (null != listener)
            ((SurfaceHolderOwner) listener).execute();
    }
}
