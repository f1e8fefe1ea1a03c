/*
 * Callback for a photo capture that reports the source and target files on success, or a failure.
 */
package com.lanredor.kaka.view;

import java.io.File;

public interface TakePhotoFinishListener {
    void onTakePhotoFinished(File source, File target);

    void onTakeFailed();
}
