/*
 * Plain photo dialog whose confirm hands the captured file's path to a PhotoCallback.
 */
package com.lanredor.kaka.business.torrilio;

import android.app.Activity;

public class TakePhotoDialog extends BasePhotoPreviewDialog {

    public interface PhotoCallback {
        void onPhotoTaken(String filePath);
    }

    public final PhotoCallback callback;

    public TakePhotoDialog(Activity activity, PhotoCallback callback) {
        super(activity);
        this.callback = callback;
    }

    @Override
    public void onConfirm() {
        PhotoCallback listener = this.callback;
        if (listener != null) {
            listener.onPhotoTaken(this.outputPhoto.getAbsolutePath());
            // Closes without cleanup, so the photo file stays for the callback; with no callback,
            // confirm does nothing.
            dismissDialog(false);
        }
    }

    @Override
    public String getTitleText() {
        return "拍摄照片";
    }
}
