// Stand-in for FaceRigHandler of the vendor camera/CV helper SDK "glcore" (com.core.glcore.util), which no registry
// serves: what the face-rig helper asks of the app (models, features, status).
package com.core.glcore.util;

public interface FaceRigHandler {
    /** The face-rig animation the status change is about. */
    class FaceRigAnim {
        public String name;
        public String path;
    }

    byte[] onLoadFaceRigModel();

    byte[] onAssembleFaceRigFeature();

    void onSaveFadeRigFeature(byte[] assembleFeature);

    void onFaceRigStatusChanged(boolean isChoose, FaceRigAnim anim);

    byte[] onLoadFaModel();

    byte[] onLoadFdModel();

    void onFaceDetect(int flag);

    void onStartFaceRigModel();

    void onStopFaceRigModel();
}
