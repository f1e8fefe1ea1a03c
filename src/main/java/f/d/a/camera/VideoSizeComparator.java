/*
 * Compares Camera.Size values by pixel area, smaller first; 640x480 against 352x640 returns 1, and
 * equal areas return -1.
 */
package f.d.a.camera;

import android.hardware.Camera;

import java.util.Comparator;

public final class VideoSizeComparator implements Comparator {
    @Override
    public int compare(Object first, Object second) {
        Camera.Size firstSize = (Camera.Size) first;
        Camera.Size secondSize = (Camera.Size) second;
        return firstSize.width * firstSize.height > secondSize.width * secondSize.height ? 1 : -1;
    }
}
