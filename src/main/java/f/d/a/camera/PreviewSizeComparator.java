/*
 * Sorts Camera.Size values by width times height, ascending; 352x640 against 640x480 gives -1, and
 * a tie also gives -1, never 0.
 */
package f.d.a.camera;

import android.hardware.Camera;

import java.util.Comparator;

public final class PreviewSizeComparator implements Comparator {
    @Override
    public int compare(Object first, Object second) {
        Camera.Size firstSize = (Camera.Size) first;
        Camera.Size secondSize = (Camera.Size) second;
        return firstSize.width * firstSize.height > secondSize.width * secondSize.height ? 1 : -1;
    }
}
