/*
 * Applies the EditProcess's stored surface width and height to its surface holder. It does nothing
 * when the weak reference is unset or its holder has been collected.
 */
package app.media.editor;

import android.view.SurfaceHolder;

import java.lang.ref.WeakReference;

public class SurfaceSizeTask implements Runnable {

    public final EditProcess.SurfaceHolderOwner owner;

    public SurfaceSizeTask(EditProcess.SurfaceHolderOwner owner) {
        this.owner = owner;
    }

    @Override
    public void run() {

        WeakReference<SurfaceHolder> ref = owner.editProcess.surfaceHolderRef;
        if (null == ref) {
            return;
        }

        SurfaceHolder holder = ref.get();
        if (null == holder) {
            return;
        }

        // The size is read when run executes, so the latest stored width and height are used.
        holder.setFixedSize(owner.editProcess.surfaceWidth, owner.editProcess.surfaceHeight);
    }
}
