package face.filter;

import app.vision.FrameInfo;

/**
 * Decides whether a frame should be processed further.
 */
public interface FaceFilter {
    boolean accept(FrameInfo frameInfo);

}
