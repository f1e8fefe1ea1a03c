/*
 * Accepts a frame only when the area under its first detected face has a mid-range average
 * brightness. It first checks that the raw buffer holds 1.5 bytes per pixel and that the face is
 * no larger than the frame. It then clips the face rectangle to the frame edges and averages the
 * bytes of the first width*height plane over that clipped area.
 */
package face.filter;

import app.vision.FaceFrameInfo;
import app.vision.MMCVFrameInfo;

public class BrightnessFaceFilter implements FaceFilter {
    @Override
    public boolean accept(MMCVFrameInfo frameInfo) {
        if ((frameInfo == null || frameInfo.getFaceCount() <= 0)) {
            return false;
        }
        FaceFrameInfo faceInfo = frameInfo.getFaceResult(0);
        if (faceInfo == null) {
            return false;
        }
        byte[] raw = frameInfo.rawData;
        float[] faceRect = faceInfo.faceInfo.orig_face_rect_;
        int cnt = frameInfo.width * frameInfo.height;
        // cnt2 is the face area in pixels; a face larger than the whole frame is rejected below.
        int cnt2 = (int)faceRect[2]*(int)faceRect[3];
        // validate data (expect 1.5 bytes per pixel)
        if (((cnt *3 /2) != raw.length) || (cnt < cnt2)) {
            return false;
        }
        int left = Math.max((int)faceRect[0], 0);
        int top = Math.max((int)faceRect[1], 0);
         // Clipping is against both frame edges, so the sampled area stays inside the
         // frame.
         int width = Math.min((int)faceRect[0] + (int)faceRect[2], frameInfo.width) - left;
         int height = Math.min((int)faceRect[1] + (int)faceRect[3], frameInfo.height) - top;
         if (width <= 0 || height <= 0) {
             return false;
         }

        int total = height * width;
        long avg = 0L;
        int stride = frameInfo.width;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x <width; x++) {
                // Row-major index into the first plane; the & 0xff mask reads each signed byte as
                // 0..255.
                avg += raw[(y + top) * stride + x + left] & 0xff;
            }
        }
        // Integer division; total is positive because width and height were both checked above.
        avg = avg/ total;
        // accept only a mid-range average brightness of the face area
        return (avg < 170 && avg > 100);

    }
}
