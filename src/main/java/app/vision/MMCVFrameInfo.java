/*
 * Collects one frame's vision results: image data, orientation, and a VideoInfo whose faces
 * fillFaceArrays spreads into per-face arrays and FaceFrameInfo entries. Callers fill videoInfo
 * first, then call fillFaceArrays, and then read faceResults, the matrix and landmark arrays, or
 * getFaceResult. clone builds a separate frame and passes most arrays through ArrayUtils.bunshin.
 * applyCropRect writes the crop fields into a detector's BaseParams.
 */
package app.vision;

import androidx.annotation.NonNull;

import com.core.glcore.util.ArrayUtils;
import com.core.glcore.util.BodyLandData;
import com.core.glcore.util.MMCvInfoHelper;
import com.welnotec.BaseParams;
import com.welnotec.SingleFaceInfo;
import com.welnotec.beauty.BodyWarpInfo;
import com.welnotec.objectdetect.ObjectDetectInfo;
import com.welnotec.videoprocessor.FaceAttribute;
import com.welnotec.videoprocessor.VideoInfo;

import java.util.ArrayList;
import java.util.List;

public class MMCVFrameInfo implements Cloneable {
    public boolean initialized = false;
    public byte[] rawData;
    public byte[] extraData;
    public int width = 0;
    public int height = 0;
    public int rotateDegree = 0;
    public int restoreDegree = 0;
    public int valueF = 0;
    public VideoInfo videoInfo;
    public VideoFaceInfo videoFaceInfo;

    public float[][] modelviewMatrices;
    public float[][] projectionMatrices;
    public float[][] extraMatrixQ;
    public float[][] extraMatrixR;
    public float[][] faceRects;
    public float[][] origLandmarks96;
    public float[][] landmarks96;
    public float[][] origFaceRects;
    public byte[][] featuresPerFace;
    public BodyLandData bodyLandData;
    public BodyWarpInfo bodyWarpInfo;
    public ObjectDetectInfo objectDetectInfo;
    public int landmarkCount = 17;

    /**
     * Rebuilt on every fillFaceArrays call, with one entry per face in facesinfo_ order.
     */
    public List<FaceFrameInfo> faceResults = new ArrayList<>();

    public boolean enabled = true;
    public float confidence = -1;
    /**
     * A value of -1 means no crop. applyCropRect acts only when cropX and cropY are both 0 or
     * more.
     */
    public int cropX = -1, cropY = -1, cropWidth = -1, cropHeight = -1;


    /**
     * videoInfo starts non-null, so getFaceCount can read it without a check until a caller
     * replaces it with null.
     */
    public MMCVFrameInfo() {
        this.videoInfo = new VideoInfo();
    }

    /**
     * warpMode 0 keeps the detector's own landmarks. Any other value swaps in the warped landmarks
     * from the face attributes where they exist.
     */
    public void fillFaceArrays(int warpMode) {
        // The list is cleared even when there are no faces, but the arrays below are then left as
        // the previous call set them.
        faceResults.clear();
        if (videoInfo != null && videoInfo.facesinfo_ != null) {
            int length = videoInfo.facesinfo_.length;
            // Each row allocated here is then replaced by the face's own array reference, so the
            // rows share storage with the SingleFaceInfo objects.
            modelviewMatrices = new float[length][16];
            projectionMatrices = new float[length][16];
            faceRects = new float[length][4];
            origLandmarks96 = new float[length][4];
            landmarks96 = new float[length][4];
            origFaceRects = new float[length][4];
            // This stays null unless at least one face carries usable features.
            featuresPerFace = null;
            for (int i = 0; i < length; i++) {
                FaceFrameInfo faceResult = new FaceFrameInfo();
                SingleFaceInfo faceInfo = videoInfo.facesinfo_[i];
                faceResult.faceInfo = faceInfo;
                FaceAttribute[] attributesArray = videoInfo.faces_attributes_;
                // Attributes are indexed by face position, so a non-empty faces_attributes_ must
                // be at least as long as facesinfo_.
                if (attributesArray != null && attributesArray.length > 0) {
                    faceResult.faceAttribute = attributesArray[i];
                }
                faceResults.add(i, faceResult);
                modelviewMatrices[i] = faceInfo.modelview_matrix_;
                projectionMatrices[i] = faceInfo.projection_matrix_opengl_;
                faceRects[i] = faceInfo.face_rect_;
                origLandmarks96[i] = faceInfo.orig_landmarks_96_;
                origFaceRects[i] = faceInfo.orig_face_rect_;
                // The unwarped 104-point landmarks are saved before the warp step below may
                // overwrite landmarks_104_.
                faceInfo.orig_landmarks_104_ = faceInfo.landmarks_104_;
                // warped landmarks
                if (warpMode != 0 && faceResult.faceAttribute != null) {
                    if (videoInfo.faces_attributes_[i].warped_landmarks68_ != null) {
                        faceInfo.landmarks_68_ = videoInfo.faces_attributes_[i].warped_landmarks68_;
                    }
                    if (videoInfo.faces_attributes_[i].warped_landmarks96_ != null) {
                        faceInfo.landmarks_96_ = videoInfo.faces_attributes_[i].warped_landmarks96_;
                    }
                    if (videoInfo.faces_attributes_[i].warped_landmarks104_ != null) {
                        faceInfo.landmarks_104_ = videoInfo.faces_attributes_[i].warped_landmarks104_;
                    }
                }
                // This is read after the warp, so landmarks96 holds warped points when warpMode is
                // non-zero, while origLandmarks96 keeps the originals.
                landmarks96[i] = faceInfo.landmarks_96_;

                // Only faces with features_quality_ 1 and a non-empty features_ fill their row.
                // For example, with three faces where only the second qualifies, featuresPerFace
                // becomes [null, features, null].
                if (faceInfo.features_quality_ == 1 && faceInfo.features_ != null && faceInfo.features_.length > 0) {
                    if (featuresPerFace == null) {
                        featuresPerFace = new byte[length][];
                    }
                    featuresPerFace[i] = faceInfo.features_;
                }
            }
        }
    }

    /**
     * An index at or past the end falls back to face 0. For example, with 2 faces, index 5 returns
     * face 0, and an empty list returns null. The index must not be negative.
     */
    public FaceFrameInfo getFaceResult(int index) {
        if (index >= faceResults.size()) {
            index = 0;
        }
        return faceResults.size() > 0 ? faceResults.get(index) : null;
    }

    /**
     * This counts facesinfo_ directly, so it can differ from faceResults.size() until
     * fillFaceArrays has run on the current videoInfo.
     */
    public int getFaceCount() {
        return videoInfo.facesinfo_ != null ? videoInfo.facesinfo_.length : 0;
    }

    @NonNull
    @Override
    public Object clone() {
        MMCVFrameInfo frameInfo = new MMCVFrameInfo();
        frameInfo.initialized = this.initialized;
        frameInfo.width = this.width;
        frameInfo.height = this.height;
        frameInfo.rotateDegree = this.rotateDegree;
        frameInfo.restoreDegree = this.restoreDegree;
        frameInfo.valueF = this.valueF;
        frameInfo.rawData = ArrayUtils.bunshin(this.rawData);
        frameInfo.extraData = ArrayUtils.bunshin(this.extraData);
        if (this.videoFaceInfo != null) {
            frameInfo.videoFaceInfo = this.videoFaceInfo.clone();
        }
        frameInfo.videoInfo = MMCvInfoHelper.clone(this.videoInfo);
        // bodyLandData is assigned by reference, so the clone and the source share one
        // BodyLandData object.
        frameInfo.bodyLandData = this.bodyLandData;
        if (this.bodyWarpInfo != null) {
            // The new BodyWarpInfo gets only the source and destination warp point arrays.
            frameInfo.bodyWarpInfo = new BodyWarpInfo();
            frameInfo.bodyWarpInfo.dst_warp_points_ = ArrayUtils.bunshin(this.bodyWarpInfo.dst_warp_points_);
            frameInfo.bodyWarpInfo.src_warp_points_ = ArrayUtils.bunshin(this.bodyWarpInfo.src_warp_points_);
        }
        if (faceResults != null) {
            // The clone always gets its own list, and each entry is a FaceFrameInfo.clone of the
            // source entry.
            frameInfo.faceResults = new ArrayList<>(faceResults.size());
            if (faceResults.size() != 0) {
                for (FaceFrameInfo faceResult : faceResults) {
                    frameInfo.faceResults.add(faceResult.clone());
                }
            }
        }

        // The second argument matches the row lengths fillFaceArrays allocates: 16 for the
        // matrices and 4 for the rectangles.
        frameInfo.modelviewMatrices = ArrayUtils.bunshin(this.modelviewMatrices,16);
        frameInfo.projectionMatrices = ArrayUtils.bunshin(this.projectionMatrices,16);
        frameInfo.extraMatrixQ = ArrayUtils.bunshin(this.extraMatrixQ);
        frameInfo.extraMatrixR = ArrayUtils.bunshin(this.extraMatrixR);
        frameInfo.faceRects = ArrayUtils.bunshin(this.faceRects,4);
        frameInfo.origLandmarks96 = ArrayUtils.bunshin(this.origLandmarks96);
        frameInfo.landmarks96 = ArrayUtils.bunshin(this.landmarks96);
        frameInfo.origFaceRects = ArrayUtils.bunshin(this.origFaceRects,4);
        // These rows are rebuilt from every face's features_, not from this.featuresPerFace. Faces
        // that fillFaceArrays left null because of quality can therefore have rows here.
        if (videoInfo != null && videoInfo.facesinfo_ != null) {
            int length = videoInfo.facesinfo_.length;
            frameInfo.featuresPerFace = new byte[length][];
            for (int i = 0; i < length; i++) {
                SingleFaceInfo faceInfo = videoInfo.facesinfo_[i];
                frameInfo.featuresPerFace[i] = ArrayUtils.bunshin(faceInfo.features_);
            }
        }
        frameInfo.enabled = this.enabled;
        frameInfo.confidence = this.confidence;
        return frameInfo;
    }

    /**
     * crop_rect is set to [cropX, cropY, cropWidth, cropHeight]. For example, 10, 20, 100 and 50
     * give [10, 20, 100, 50]. Width and height are copied as they are. When cropX or cropY is
     * negative, detectParams keeps any earlier rect.
     */
    public void applyCropRect(BaseParams detectParams) {
        if (cropX >= 0 && cropY >= 0) {
            // An existing crop_rect array is reused, so it must have at least four entries.
            if (detectParams.crop_rect == null) {
                detectParams.crop_rect = new int[4];
            }
            detectParams.crop_rect[0] = cropX;
            detectParams.crop_rect[1] = cropY;
            detectParams.crop_rect[2] = cropWidth;
            detectParams.crop_rect[3] = cropHeight;
        }
    }
}
