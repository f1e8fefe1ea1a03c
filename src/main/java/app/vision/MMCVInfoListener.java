/*
 * A callback that receives an MMCVFrameInfo through its single method, setMMCVInfo.
 */
package app.vision;

public interface MMCVInfoListener {
    void setMMCVInfo(MMCVFrameInfo videoInfo);
}
