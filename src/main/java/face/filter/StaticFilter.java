/*
 * Filter whose decision ignores the frame and simply returns the public accepted flag.
 */
package face.filter;

import app.vision.MMCVFrameInfo;

public class StaticFilter implements FaceFilter {
    public boolean accepted = false;

    @Override
    public boolean accept(MMCVFrameInfo frameInfo) {
        return accepted;
    }
}
