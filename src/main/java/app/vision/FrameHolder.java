/*
 * Holds a frame as an ImageFrame or an MMFrame. getImageBytes returns the ImageFrame bytes when
 * one is set, and the MMFrame's data_ptr_ otherwise.
 */
package app.vision;

import com.core.glcore.util.ImageFrame;
import com.welnotec.MMFrame;

public class FrameHolder {
    public ImageFrame imageFrame = null;
    public MMFrame mmFrame = new MMFrame();

    public byte[] getImageBytes() {
        if (imageFrame != null) {
            return imageFrame.getImageByteData();
        }
        return mmFrame.data_ptr_;
    }
}
