/*
 * Pairs one face's SingleFaceInfo with an optional FaceAttribute. Its clone gives the copy a
 * FaceAttribute object of its own.
 */
package app.vision;

import androidx.annotation.NonNull;

import com.core.glcore.util.ArrayUtils;
import com.core.glcore.util.MMCvInfoHelper;
import com.welnotec.SingleFaceInfo;
import com.welnotec.videoprocessor.FaceAttribute;

public class FaceFrameInfo implements Cloneable {
    public SingleFaceInfo faceInfo;
    public FaceAttribute faceAttribute;

    @NonNull
    @Override
    public FaceFrameInfo clone() {
        // The clone starts from a fresh instance, so a null faceAttribute stays null in it.
        FaceFrameInfo faceFrameInfo = new FaceFrameInfo();
        if (faceAttribute != null) {
            // Only the fields assigned below are set on the new FaceAttribute, and any other
            // fields keep their defaults. Array fields go through ArrayUtils.bunshin, while the
            // eye-closure probabilities and expression_ are assigned directly.
            faceFrameInfo.faceAttribute = new FaceAttribute();
            faceFrameInfo.faceAttribute.skin_threshold_ = ArrayUtils.bunshin(faceAttribute.skin_threshold_);
            faceFrameInfo.faceAttribute.warped_landmarks68_ = ArrayUtils.bunshin(faceAttribute.warped_landmarks68_);
            faceFrameInfo.faceAttribute.warped_landmarks96_ = ArrayUtils.bunshin(faceAttribute.warped_landmarks96_);
            faceFrameInfo.faceAttribute.warped_landmarks104_ = ArrayUtils.bunshin(faceAttribute.warped_landmarks104_);
            faceFrameInfo.faceAttribute.warped_landmarks240_ = ArrayUtils.bunshin(faceAttribute.warped_landmarks240_);
            faceFrameInfo.faceAttribute.warped_landmarks106_ = ArrayUtils.bunshin(faceAttribute.warped_landmarks106_);
            faceFrameInfo.faceAttribute.left_eye_close_prob_ = faceAttribute.left_eye_close_prob_;
            faceFrameInfo.faceAttribute.right_eye_close_prob_ = faceAttribute.right_eye_close_prob_;
            faceFrameInfo.faceAttribute.expression_ = faceAttribute.expression_;
        }
        // faceInfo is handed to MMCvInfoHelper.clone with no null check here, whether or not an
        // attribute was present.
        faceFrameInfo.faceInfo = MMCvInfoHelper.clone(faceInfo);
        return faceFrameInfo;
    }

}
