/*
 * Builds the parameter object that matches a numeric type code and keeps it in both a typed field
 * and baseParams. getActiveParams picks the field to return from the same code. For example, new
 * ParamsSelector(4) builds a SegmentationParams, and getActiveParams then returns that object,
 * which is also baseParams.
 */
package app.vision;

import com.welnotec.BaseParams;
import com.welnotec.FaceParams;
import com.welnotec.bodylandmark.BodyLandmarkParams;
import com.welnotec.express.ExpressParams;
import com.welnotec.handsg.HandsgParams;
import com.welnotec.segmentation.SegmentationParams;
import com.welnotec.videoprocessor.VideoParams;

public class ParamsSelector {
    public BaseParams baseParams = null;
    public VideoParams videoParams = null;
    public FaceParams faceParams = null;
    public SegmentationParams segmentationParams = null;
    public BodyLandmarkParams bodyLandmarkParams = null;
    /**
     * Like the other typed fields, these stay null unless the matching type code builds them.
     */
    public ExpressParams expressParams;
    public HandsgParams handsgParams;
    public int paramsType = 1;

    /**
     * Gives the same result as type 1: a single VideoParams object referenced by videoParams,
     * faceParams and baseParams.
     */
    public ParamsSelector() {
        videoParams = new VideoParams();
        baseParams = videoParams;
        faceParams = videoParams;
        paramsType = 1;
    }


    /**
     * Codes 2 and 3 build the same kind of object, a FaceParams. Any code outside 1 to 7 leaves
     * every field, baseParams included, null.
     */
    public ParamsSelector(int type) {
        paramsType = type;
        switch (type) {
            case 1:
                videoParams = new VideoParams();
                baseParams = videoParams;
                faceParams = videoParams;
                break;
            case 2:
                faceParams = new FaceParams();
                baseParams = faceParams;
                break;
            case 3:
                faceParams = new FaceParams();
                baseParams = faceParams;
                break;
            case 4:
                segmentationParams = new SegmentationParams();
                baseParams = segmentationParams;
                break;
            case 5:
                bodyLandmarkParams = new BodyLandmarkParams();
                baseParams = bodyLandmarkParams;
                break;
            case 6:
                expressParams = new ExpressParams();
                baseParams = expressParams;
                break;
            case 7:
                handsgParams = new HandsgParams();
                baseParams = handsgParams;
                break;
            default:
                break;
        }
    }


    /**
     * Returns the typed field for the stored type; unknown types return null.
     */
    public BaseParams getActiveParams() {
        // paramsType is public and can be changed after construction, so a code whose field was
        // never built returns null. Code 3 reads baseParams, which the constructor set to the same
        // FaceParams as faceParams.
        switch (paramsType) {
            case 1:
                return videoParams;
            case 2:
                return faceParams;
            case 3:
                return baseParams;
            case 4:
                return segmentationParams;
            case 5:
                return bodyLandmarkParams;
            case 6:
                return expressParams;
            case 7:
                return handsgParams;
            default:
                return null;
        }
    }

}
