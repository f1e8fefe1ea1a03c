/*
 * Turns one detected face and the current frame's description into face-warp parameters, along
 * with reshaping strengths set by string keys. changeFaceBeautyValue writes into one shared level
 * object, and buildParams places that same object in a one-element group, so slider changes reach
 * the next build without copying. The landmark and angle buffers are allocated on the first build
 * and reused afterward. The inherited parameter object is filled in and returned on each call.
 */
package com.dorviria.mcamera.mask.facewarp;

import android.text.TextUtils;

import com.welnotec.SingleFaceInfo;
import com.welnotec.beauty.BeautyWarpParams;
import com.welnotec.beauty.XCameraWarpLevelParams;

import app.vision.MMCVFrameInfo;
import app.vision.CvDeviceUtils;

public class CXFaceWarpFilter extends BaseFaceWarpFilter {
    /**
     * This single instance is written by every key in changeFaceBeautyValue and handed on by
     * reference in buildParams.
     */
    public XCameraWarpLevelParams warpLevelParams = new XCameraWarpLevelParams();
    public XCameraWarpLevelParams[] xCameraWarpParams;
    /**
     * Allocated once, from the first face seen, and reused on later calls, so its inner length is
     * fixed by that first face.
     */
    public float[][] landmarks;
    public float[][] eulerAngles;

    @Override
    public BeautyWarpParams buildParams(MMCVFrameInfo frameInfo, SingleFaceInfo faceInfo) {
        warpParams.image_width_ = frameInfo.width;
        warpParams.image_height_ = frameInfo.height;

        // For example, a 1280x720 frame with a scale factor of 0.5 gives 640x360, and the int cast
        // truncates any fraction. A factor of zero or less keeps the frame's own size.
        if (warpParams.scale_factor_ > 0.0f) {
            warpParams.image_width_ = (int) (frameInfo.width * warpParams.scale_factor_);
            warpParams.image_height_ = (int) (frameInfo.height * warpParams.scale_factor_);
        }

        warpParams.is_stable_ = true;
        warpParams.multifaces_switch_ = true;
        warpParams.fliped_show_ = frameInfo.initialized;
        warpParams.restore_degree_ = frameInfo.restoreDegree;
        warpParams.rotate_degree_ = frameInfo.rotateDegree;

        warpParams.face_warp_gradual_switch_ = true;
        warpParams.warp_type_ = warpType;
        // These are one-element outer arrays because each build describes only the single face
        // passed in.
        if (xCameraWarpParams == null) {
            xCameraWarpParams = new XCameraWarpLevelParams[1];
        }
        if (landmarks == null) {
            landmarks = new float[1][faceInfo.orig_landmarks_104_.length];
        }
        if (eulerAngles == null) {
            eulerAngles = new float[1][faceInfo.euler_angles_.length];
        }
        xCameraWarpParams[0] = warpLevelParams;
        // copy the face's 104 landmarks into the reusable buffer
        CvDeviceUtils.copy(landmarks[0], faceInfo.orig_landmarks_104_);
        // Landmarks are copied into the reused buffer, but the angle slot is only pointed at the
        // face's own array.
        eulerAngles[0] = faceInfo.euler_angles_;

        warpParams.warp_level_group_ = xCameraWarpParams;
        warpParams.landmarks104_ = landmarks;
        warpParams.euler_angle_ = eulerAngles;
        return warpParams;
    }


    @Override
    public void changeFaceBeautyValue(String type, float value) {
        // A null or empty key returns without any change, and keys not listed below fall to
        // default and are ignored.
        if (TextUtils.isEmpty(type)) {
            return;
        }
        switch (type) {
            case "big_eye":
                warpLevelParams.eye_size_ = value;
                break;
            case "face_width":
                warpLevelParams.face_width_ = value;
                break;
            case "mouth_size":
                warpLevelParams.lip_size_ = value;
                break;
            case "thin_face":
                warpLevelParams.mm_thin_face_ = value;
                break;
            case "shorten_face":
                warpLevelParams.short_face_ = value;
                break;
            case "forehead":
                warpLevelParams.forehead_ud_ = value;
                break;
            case "chin_length":
                warpLevelParams.chin_length_ = value;
                break;
            case "jaw_shape":
                warpLevelParams.chin_width_ = value;
                break;
            case "eye_distance":
                warpLevelParams.eye_distance_ = value;
                break;
            case "eye_tilt":
                warpLevelParams.eye_tilt_ratio_ = value;
                break;
            case "nose_lift":
                warpLevelParams.nose_lift_ = value;
                break;
            case "nose_width":
                warpLevelParams.nose_width_ = value;
                break;
            case "nose_size":
                warpLevelParams.nose_size_ = value;
                break;
            case "nose_ridge_width":
                warpLevelParams.nose_ridge_width_ = value;
                break;
            case "nose_tip_size":
                warpLevelParams.nose_tip_size_ = value;
                break;
            case "lip_thickness":
                warpLevelParams.lip_thickness_ = value;
                break;
            default:
        }
    }


    @Override
    public boolean notWarp() {
        // Warping is skipped when no frame info has been set or no face was detected.
        return mmcvInfo == null || mmcvInfo.getFaceCount() == 0;
    }

    @Override
    public int getDefaultWarpType() {
        return 10;
    }
}
