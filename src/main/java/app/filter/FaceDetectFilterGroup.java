/*
 * Sends each batch of face parameters and each MMCV frame to the child filters that implement the
 * matching listener interface, and skips the other children. A null filters list makes both calls
 * do nothing. Frame info also goes to the DetectManager singleton, but only while detectCallback
 * is set.
 */
package app.filter;

import com.talvetra.doki.media.entity.FaceParameter;
import com.dorviria.mcamera.mask.detect.DetectManager;

import app.filter.base.MultiGroupFilter;
import app.filter.chain.FaceParameterListener;
import app.vision.MMCVFrameInfo;
import app.vision.MMCVInfoListener;

import java.util.Collection;
import java.util.List;

/**
 * 人脸检测滤镜组，把人脸参数和 MMCV 信息分发给子滤镜
 */
public class FaceDetectFilterGroup extends MultiGroupFilter implements MMCVInfoListener, FaceParameterListener {

    /**
     * Only whether this is null matters. DetectCallback declares no methods, so any non-null value
     * just turns on forwarding to DetectManager.
     */
    public DetectCallback detectCallback;

    public FaceDetectFilterGroup(List<q.a.a.g.b_2> filters) {
        super(filters);
    }

    @Override
    public void onFaceParameters(Collection<FaceParameter> faceParameters) {
        if (filters != null) {
            for (q.a.a.g.b_2 baseFilter : filters) {
                if (baseFilter instanceof FaceParameterListener) {
                    ((FaceParameterListener) baseFilter).onFaceParameters(faceParameters);
                }
            }
        }
    }

    public interface DetectCallback {
    }

    @Override
    public void setMMCVInfo(MMCVFrameInfo mmcvFrameInfo) {
        if (filters != null) {
            for (q.a.a.g.b_2 baseFilter : filters) {
                if (baseFilter instanceof MMCVInfoListener) {
                    ((MMCVInfoListener) baseFilter).setMMCVInfo(mmcvFrameInfo);
                }
            }
        }
        // This check runs after the child loop, so children always receive the frame first,
        // whether or not a callback is set.
        if (detectCallback != null) {
            DetectManager.getInstance().setMMCVInfo(mmcvFrameInfo);
        }
    }
}
