/*
 * Predicate that decides whether a given MMCVFrameInfo frame should be accepted.
 */
package face.filter;

import app.vision.MMCVFrameInfo;

public interface FaceFilter {
    boolean accept(MMCVFrameInfo frameInfo);

}
