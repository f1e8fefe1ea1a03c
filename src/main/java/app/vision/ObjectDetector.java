/*
 * A shared ObjectDetect wrapper: loadModel creates the ObjectDetect on first call, records the
 * path and returns LoadModel's result.
 */
package app.vision;

import com.welnotec.objectdetect.ObjectDetect;

public class ObjectDetector {
    public ObjectDetect objectDetect;
    public String modelPath;

    /**
     * The constructor is private, so instances come only through ObjectDetectHolder.INSTANCE.
     */
    private ObjectDetector() {
    }

    public boolean loadModel(String path) {
        if (objectDetect == null) {
            objectDetect = new ObjectDetect();
        }
        modelPath = path;
        return objectDetect.LoadModel(path);
    }

    public static class ObjectDetectHolder {
        public static ObjectDetector INSTANCE = new ObjectDetector();

    }
}
