/*
 * Keeps a shared HandGestureDetector whose loadModel records the path, creates the HandGesture on
 * first call and loads a model only for a non-empty path.
 */
package app.vision;

import android.text.TextUtils;

import com.welnotec.handgesture.HandGesture;
import com.welnotec.handgesture.HandGestureParams;

public class HandGestureDetector extends ProcessorBase {
    public HandGesture handGesture;
    public String modelPath;
    public HandGestureParams handGestureParams = new HandGestureParams();
    public int gestureMode = 0;

    /**
     * Because the method is synchronized, loads on one instance run one at a time. A null or empty
     * path still replaces modelPath, and the method returns false.
     */
    public synchronized boolean loadModel(String path) {
        modelPath = path;
        if (handGesture == null) {
            handGesture = new HandGesture();
        }
        if (!TextUtils.isEmpty(path)) {
            return handGesture.LoadModel(path);
        }
        return false;
    }

    public static class HandGestureHolder {
        public static HandGestureDetector INSTANCE = new HandGestureDetector();
    }
}
