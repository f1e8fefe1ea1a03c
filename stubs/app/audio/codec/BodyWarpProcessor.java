// Stand-in for the body-warp processor of the vendor media SDK's CV layer, which no registry serves. Plain: it
// keeps the warp settings; process() leaves the frame info as it is (no body is found), release() drops them.
package app.audio.codec;

import com.welnotec.bodylandmark.BodyLandmarkPostInfo;

import app.vision.MMCVFrameInfo;

public class BodyWarpProcessor {
    public float bodyWidth;
    public float headRatio;
    public float legsLength;
    public boolean released;

    public void configParams(float bodyWidth, float headRatio, float legsLength) {
        this.bodyWidth = bodyWidth;
        this.headRatio = headRatio;
        this.legsLength = legsLength;
    }

    public void process(int width, int height, int rotateDegree, int restoreDegree, boolean frontCamera,
                        BodyLandmarkPostInfo bodyInfo, MMCVFrameInfo frameInfo) {
    }

    public void release() {
        released = true;
    }
}
