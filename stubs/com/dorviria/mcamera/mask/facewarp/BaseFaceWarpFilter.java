// Stand-in for the face warp filter base of the vendor AR/camera effect engine ("XEngine"/mcamera, renamed
// "dorviria"), which no registry serves. On each frame with a face it has the subclass build the warp parameters
// and asks the beauty processor for the warp key points; it draws no warp, so frames pass through unchanged.
package com.dorviria.mcamera.mask.facewarp;

import com.welnotec.SingleFaceInfo;
import com.welnotec.beauty.BeautyProcessor;
import com.welnotec.beauty.BeautyWarpInfo;
import com.welnotec.beauty.BeautyWarpParams;

import app.vision.MMCVFrameInfo;
import app.vision.MMCVInfoListener;

public abstract class BaseFaceWarpFilter extends q.a.a.g.b_2 implements MMCVInfoListener {
    public final BeautyWarpParams warpParams = new BeautyWarpParams();
    public final BeautyWarpInfo warpInfo = new BeautyWarpInfo();
    public final BeautyProcessor processor = new BeautyProcessor();
    public volatile MMCVFrameInfo mmcvInfo;
    public int warpType = getDefaultWarpType();
    public boolean warpReady;

    public abstract BeautyWarpParams buildParams(MMCVFrameInfo frameInfo, SingleFaceInfo faceInfo);

    public abstract void changeFaceBeautyValue(String type, float value);

    public abstract boolean notWarp();

    public abstract int getDefaultWarpType();

    @Override
    public void destroy() {
        super.destroy();
        processor.Release();
    }

    @Override
    public void setMMCVInfo(MMCVFrameInfo info) {
        this.mmcvInfo = info;
    }

    @Override
    public void newTextureReady(int texture, q.a.a.i.a source, boolean newData) {
        MMCVFrameInfo info = mmcvInfo;
        warpReady = false;
        if (!notWarp() && info != null && info.videoInfo != null && info.videoInfo.facesinfo_ != null
                && info.videoInfo.facesinfo_.length > 0) {
            BeautyWarpParams params = buildParams(info, info.videoInfo.facesinfo_[0]);
            warpReady = processor.GetWarpKeyPoints(params, warpInfo);
        }
        super.newTextureReady(texture, source, newData);
    }
}
