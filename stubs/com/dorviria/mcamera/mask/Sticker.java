// Stand-in for one sticker of a sticker package of the vendor AR/camera effect engine ("XEngine"/mcamera, renamed
// "dorviria"), which no registry serves: a plain bean read from the package's JSON.
package com.dorviria.mcamera.mask;

public class Sticker {
    public String stickerType;
    public int triggerType;
    public int hiddenTriggerType;
    public String layerType;
    public int frameRate;
    public String imageFolderPath;
    public LookUpModel lookUpModel;
    public Mask mask;
    public AdditionalInfo additionalInfo;

    public void setStickerType(String stickerType) {
        this.stickerType = stickerType;
    }

    public void setTriggerType(int triggerType) {
        this.triggerType = triggerType;
    }

    public void setHiddenTriggerType(int hiddenTriggerType) {
        this.hiddenTriggerType = hiddenTriggerType;
    }

    public void setLookUpModel(LookUpModel lookUpModel) {
        this.lookUpModel = lookUpModel;
    }

    public void setMask(Mask mask) {
        this.mask = mask;
    }

    public void setFrameRate(int frameRate) {
        this.frameRate = frameRate;
    }

    public void setImageFolderPath(String imageFolderPath) {
        this.imageFolderPath = imageFolderPath;
    }

    public String getLayerType() {
        return layerType;
    }

    public AdditionalInfo getAdditionalInfo() {
        return additionalInfo;
    }
}
