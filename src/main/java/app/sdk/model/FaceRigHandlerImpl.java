/*
 * Answers the face rig engine's callbacks. Its three model loaders fetch a file from
 * ModelResourceManager and turn it into bytes through readModelBytes. The other callbacks either
 * do nothing or return an empty array.
 */
package app.sdk.model;

import com.core.glcore.util.FaceRigHandler;
import com.galravan.mdlog.MDLog;
import com.talvetra.resdownloader.manager.ModelResourceManager;

import java.io.File;
import java.io.FileInputStream;

public class FaceRigHandlerImpl implements FaceRigHandler {

    /**
     * Returns null when the file is null or does not exist. It also returns null when opening the
     * file throws, because bytes is still null at that point. The buffer is sized from available()
     * and filled by a single read call.
     */
    public final byte[] readModelBytes(File modelFile) {
        if (modelFile == null || !modelFile.exists()) {
            return null;
        }
        byte[] bytes = null;
        FileInputStream ins = null;

        try {
            //根据模型路径读模型
            ins = new FileInputStream(modelFile);
            bytes = new byte[ins.available()];
            ins.read(bytes);
        } catch (Throwable t) {
            MDLog.printErrStackTrace("SDK_VIDEO_SDK", t);
        } finally {
            // Any failure while closing is swallowed, so the bytes already read are still
            // returned.
            if (null != ins)
                try {
                    ins.close();
                } catch (Exception e) {
                }
        }
        return bytes;
    }

    @Override
    public byte[] onLoadFaceRigModel() {
        //加载初始化模型
        File md = ModelResourceManager.getInstance().getResourceThenLoad("mmcv_android_facerigv3_model");

        return readModelBytes(md);
    }

    @Override
    public byte[] onAssembleFaceRigFeature() {
        //加载和组合模型
        //不处理，返回空数组
        return new byte[0];
    }

    @Override
    public void onSaveFadeRigFeature(byte[] assembleFeature) {
        //存储组合模型数据
        //不处理
    }

    @Override
    public void onFaceRigStatusChanged(boolean isChoose, FaceRigAnim anim) {
        //选择和移除anim模型变化
    }

    @Override
    public byte[] onLoadFaModel() {
        //加载初始化模型
        File md = ModelResourceManager.getInstance().getResourceThenLoad("mmcv_android_fa_model");

        return readModelBytes(md);
    }

    @Override
    public byte[] onLoadFdModel() {
        //加载初始化模型
        File md = ModelResourceManager.getInstance().getResourceThenLoad(ModelLoader.getFdModelName());
        return readModelBytes(md);
    }

    @Override
    public void onFaceDetect(int flag) {
        //人脸识别标识
    }

    @Override
    public void onStartFaceRigModel() {
        //美聊模型开始渲染
    }

    @Override
    public void onStopFaceRigModel() {
        //美聊模型停止渲染
    }
}
