package face.filter;

import app.vision.MMCVFrameInfo;

public class FrameSkipFilter implements FaceFilter {
    public int frameIndex = 0;
    public int period = 100;  // with a face present, accept() returns false once every period frames
    // number of frames without a face after which accept() returns false once
    public int idleLimit = 100;
    public int idleCount = 0;
    @Override
    public boolean accept(MMCVFrameInfo frameInfo) {
        if (period <= 0) {
            return true;
        } else if (frameInfo.getFaceCount() > 0) {
            // skip lower-freq frames
            if (frameIndex % period != 0) {
                frameIndex++;
                idleCount = 0;
                return true;
            }
            else {
                // Restarting at 1 rather than 0 means the next rejection comes period frames
                // later.
                frameIndex = 1;
                return false;
            }
        } else  {
            if (++idleCount == idleLimit)
            {
                idleCount = 0;
                return false;
            }
            else {
                return true;
            }
        }
    }
}
