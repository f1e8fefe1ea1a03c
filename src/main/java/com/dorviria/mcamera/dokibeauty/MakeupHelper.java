/*
 * Loads makeup layers from the subfolders of a directory and applies them through the shared
 * FaceBeautyManager singleton. parseMakeupResources reads each folder's metadata.json into a
 * layer, stores the layers in the static layerList, and applies them at level 100.
 * setMakeUpStrength reapplies that stored list, so it relies on a parse having run first.
 * destroyMakeResource empties all of the manager's parameter maps, while clearMakeupLayer only
 * empties the "USER_ID" layer lists and keeps the parameters.
 */
package com.dorviria.mcamera.dokibeauty;

import com.core.glcore.util.FileUtil;
import com.core.glcore.util.JsonUtil;
import com.galravan.mdlog.MDLog;
import com.talvetra.doki.media.entity.MakeMetaData;
import com.talvetra.doki.media.entity.MakeupLayer;

import app.face.beauty.FaceBeautyManager;
import app.util2.Utils;

import java.io.File;
import java.util.ArrayList;

public class MakeupHelper {

    /**
     * 脸部效果相关
     */
    public static ArrayList<MakeupLayer> layerList;

    /**
     * The metadata is read from metadata.json inside path, and every layer's max value is fixed at
     * 0.5.
     */
    public static MakeupLayer buildMakeupLayer(String id, String path) {
        MakeupLayer layer = new MakeupLayer();
        layer.setId(id);
        layer.setPath(path);
        File metaDataFile = new File(path, "metadata.json");
        String metaData = FileUtil.readString(metaDataFile);
        MakeMetaData makeMetaData = JsonUtil.getInstance().fromJson(metaData, MakeMetaData.class);
        layer.setMetaData(makeMetaData);
        layer.setMaxValue(0.5f);
        return layer;
    }

    public static void destroyMakeResource() { // 清除带美妆所有相关操作，退出直接清除整个FaceParameter
        FaceBeautyManager faceManager = FaceBeautyManager.INSTANCE;
        faceManager.faceParameters.clear();
        faceManager.cacheParameters.clear();
        faceManager.makeupLayers.clear();
        faceManager.makeupLevel = 0;
    }

    public static void clearMakeupLayer() {
        FaceBeautyManager faceManager = FaceBeautyManager.INSTANCE;
        // Clean layer list.
        if (faceManager.faceParameters.containsKey("USER_ID")) {
            faceManager.faceParameters.get("USER_ID").getMakeUp().getLayersList().clear();
        }
        // Each map is checked for the entry first, so a map without "USER_ID" is skipped rather
        // than cleared.
        if (faceManager.cacheParameters.containsKey("USER_ID")) {
            faceManager.cacheParameters.get("USER_ID").getMakeUp().getLayersList().clear();
        }
        faceManager.makeupLayers.clear();
        // Set makeup level.
        faceManager.makeupLevel = 0;
    }

    public static void parseMakeupResources(String makeupPath) {

        File makeupFiles = new File(makeupPath);
        File[] fileArray = makeupFiles.listFiles();
        // listFiles gives null when the path is not a readable directory; layerList is then left
        // as it was.
        if (fileArray == null) {
            MDLog.e("makeup", "The makeup file is null !!!");
            return;
        }

        ArrayList<String> makeupArray = new ArrayList<>();
        for (int i = 0; i < fileArray.length; i++) {
            // Only subdirectories become layers, and plain files in the folder are ignored.
            if (fileArray[i].isDirectory()) {
                makeupArray.add(fileArray[i].getAbsolutePath());
            }
        }

        layerList = new ArrayList<>();
        for (int i = 0; i < makeupArray.size(); i++) {
            // The absolute folder path serves as the layer id.
            String id = makeupArray.get(i);
            String path = Utils.concatTwo(id, "/");

            MakeupLayer layer = buildMakeupLayer(id, path);
            layerList.add(layer);

            MDLog.e("MMEdiaSDK" ,"build make resouce id = " + path);
        }
        MDLog.e("MMEdiaSDK" ,"chage bueautyMake layerList size is " + layerList.size());
        // New layers always start at strength 100.
        FaceBeautyManager.INSTANCE.applyMakeup(layerList, 100);
    }

    public static void setMakeUpStrength(int beautyMakeLevel) {
        // This reuses the list from the last parse, so calling it before any successful parse
        // passes null.
        FaceBeautyManager.INSTANCE.applyMakeup(layerList, beautyMakeLevel);
    }

}
