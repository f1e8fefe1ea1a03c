package app.profile;

import androidx.annotation.NonNull;

import com.lanredor.kaka.business.settings.CropAvatarActivity;
import com.yalantis.ucrop.view.TransformImageView;

import app.util3.ToastUtils;

/**
 * Follows the crop view of CropAvatarActivity: an image that cannot be loaded ends the screen
 * with a message.
 */
public class CropAvatarListener implements TransformImageView.TransformImageListener {
    public final CropAvatarActivity activity;

    public CropAvatarListener(CropAvatarActivity activity) {
        this.activity = activity;
    }

    /**
     * Load success, rotation and scaling need no reaction here.
     */
    @Override
    public void onLoadComplete() {
    }

    @Override
    public void onLoadFailure(@NonNull Exception e) {
        // A failed load leaves nothing to crop, so the screen closes after the toast instead of
        // staying empty.
        ToastUtils.showToast("图片处理错误，换张图片试试~");
        activity.finish();
    }

    @Override
    public void onRotate(float currentAngle) {
    }

    @Override
    public void onScale(float currentScale) {
    }
}
