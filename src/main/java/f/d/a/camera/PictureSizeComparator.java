/*
 * Orders Camera.Size values by area, ascending: 640x480 (307200) against 352x640 (225280) returns
 * 1, and equal areas return -1, never 0.
 */
package f.d.a.camera;

import android.hardware.Camera;

import java.util.Comparator;

public final class PictureSizeComparator implements Comparator {
    @Override
    public int compare(Object first, Object second) {
        Camera.Size firstSize = (Camera.Size) first;
        Camera.Size secondSize = (Camera.Size) second;
        return firstSize.width * firstSize.height > secondSize.width * secondSize.height ? 1 : -1;
    }
}
