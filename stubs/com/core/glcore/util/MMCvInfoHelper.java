// Stand-in for MMCvInfoHelper of the vendor camera/CV helper SDK "glcore" (com.core.glcore.util), which no registry
// serves: copies of the CV SDK's result objects.
package com.core.glcore.util;

import com.welnotec.SingleFaceInfo;
import com.welnotec.videoprocessor.FaceAttribute;
import com.welnotec.videoprocessor.VideoInfo;

public final class MMCvInfoHelper {
    private MMCvInfoHelper() {
    }

    public static SingleFaceInfo clone(SingleFaceInfo info) {
        if (info == null) {
            return null;
        }
        SingleFaceInfo copy = new SingleFaceInfo();
        copy.tracking_id_ = info.tracking_id_;
        copy.face_rect_ = ArrayUtils.bunshin(info.face_rect_);
        copy.orig_face_rect_ = ArrayUtils.bunshin(info.orig_face_rect_);
        copy.euler_angles_ = ArrayUtils.bunshin(info.euler_angles_);
        copy.landmarks_68_ = ArrayUtils.bunshin(info.landmarks_68_);
        copy.landmarks_96_ = ArrayUtils.bunshin(info.landmarks_96_);
        copy.landmarks_104_ = ArrayUtils.bunshin(info.landmarks_104_);
        copy.landmarks_137_ = ArrayUtils.bunshin(info.landmarks_137_);
        copy.orig_landmarks_96_ = ArrayUtils.bunshin(info.orig_landmarks_96_);
        copy.orig_landmarks_104_ = ArrayUtils.bunshin(info.orig_landmarks_104_);
        copy.modelview_matrix_ = ArrayUtils.bunshin(info.modelview_matrix_);
        copy.projection_matrix_opengl_ = ArrayUtils.bunshin(info.projection_matrix_opengl_);
        copy.features_ = ArrayUtils.bunshin(info.features_);
        copy.features_quality_ = info.features_quality_;
        return copy;
    }

    public static VideoInfo clone(VideoInfo info) {
        if (info == null) {
            return null;
        }
        VideoInfo copy = new VideoInfo();
        if (info.facesinfo_ != null) {
            copy.facesinfo_ = new SingleFaceInfo[info.facesinfo_.length];
            for (int i = 0; i < info.facesinfo_.length; i++) {
                copy.facesinfo_[i] = clone(info.facesinfo_[i]);
            }
        }
        if (info.faces_attributes_ != null) {
            copy.faces_attributes_ = new FaceAttribute[info.faces_attributes_.length];
            for (int i = 0; i < info.faces_attributes_.length; i++) {
                FaceAttribute a = info.faces_attributes_[i];
                if (a == null) {
                    continue;
                }
                FaceAttribute b = new FaceAttribute();
                b.skin_threshold_ = ArrayUtils.bunshin(a.skin_threshold_);
                b.warped_landmarks68_ = ArrayUtils.bunshin(a.warped_landmarks68_);
                b.warped_landmarks96_ = ArrayUtils.bunshin(a.warped_landmarks96_);
                b.warped_landmarks104_ = ArrayUtils.bunshin(a.warped_landmarks104_);
                b.warped_landmarks106_ = ArrayUtils.bunshin(a.warped_landmarks106_);
                b.warped_landmarks240_ = ArrayUtils.bunshin(a.warped_landmarks240_);
                b.left_eye_close_prob_ = a.left_eye_close_prob_;
                b.right_eye_close_prob_ = a.right_eye_close_prob_;
                b.expression_ = a.expression_;
                copy.faces_attributes_[i] = b;
            }
        }
        return copy;
    }
}
