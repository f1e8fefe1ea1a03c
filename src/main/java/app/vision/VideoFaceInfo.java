/*
 * Pairs a VideoInfo with a FacerigV3Info. The clone builds a new FacerigV3Info and passes the
 * VideoInfo through MMCvInfoHelper.clone.
 */
package app.vision;

import androidx.annotation.NonNull;

import com.core.glcore.util.ArrayUtils;
import com.core.glcore.util.MMCvInfoHelper;
import com.welnotec.facerigv3.FacerigV3Info;
import com.welnotec.videoprocessor.VideoInfo;

public class VideoFaceInfo implements Cloneable {
    public VideoInfo videoInfo;
    public FacerigV3Info facerigInfo = new FacerigV3Info();

    @NonNull
    @Override
    public VideoFaceInfo clone () {
        VideoFaceInfo videoFaceInfo = new VideoFaceInfo();
        // A null facerigInfo still leaves the clone with the default FacerigV3Info from its field
        // initializer. Otherwise, only the euler and score arrays are set, through
        // ArrayUtils.bunshin.
        if (this.facerigInfo != null) {
            videoFaceInfo.facerigInfo = new FacerigV3Info();
            videoFaceInfo.facerigInfo.facerigV3_eulers_ = ArrayUtils.bunshin(this.facerigInfo.facerigV3_eulers_);
            videoFaceInfo.facerigInfo.facerigV3_scores_ = ArrayUtils.bunshin(this.facerigInfo.facerigV3_scores_);
        }
        videoFaceInfo.videoInfo = MMCvInfoHelper.clone(this.videoInfo);
        return videoFaceInfo;
    }
}
