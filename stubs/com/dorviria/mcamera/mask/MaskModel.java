// Stand-in for a sticker package's model of the vendor AR/camera effect engine ("XEngine"/mcamera, renamed
// "dorviria"), which no registry serves: a plain bean read from the package's params JSON.
package com.dorviria.mcamera.mask;

import com.dorviria.mcamera.mask.bean.EffectFilterItem;

import java.util.List;

public class MaskModel {
    public List<Sticker> stickers;
    public String sound;
    public String soundPath;
    public String folderPath;
    public List<LookUpModel> lookUpFilters;
    public List<Mask> masks;
    public List<Mask> distortionList;
    public List<EffectFilterItem> effectList;
    public AdditionalInfo additionalInfo;
    public int frameRate;
    public String xengineEsPath;
    public int soundPitchMode;
    public float faceScale;
    public float faceFacialFeatureScale;
    public int wrapType;

    public List<Sticker> getStickers() {
        return stickers;
    }

    public void setStickers(List<Sticker> stickers) {
        this.stickers = stickers;
    }

    public String getSound() {
        return sound;
    }

    public void setSoundPath(String soundPath) {
        this.soundPath = soundPath;
    }

    public void setFolderPath(String folderPath) {
        this.folderPath = folderPath;
    }

    public List<LookUpModel> getLookUpFilters() {
        return lookUpFilters;
    }

    public List<Mask> getMasks() {
        return masks;
    }

    public List<Mask> getDistortionList() {
        return distortionList;
    }

    public List<EffectFilterItem> getEffectList() {
        return effectList;
    }

    public AdditionalInfo getAdditionalInfo() {
        return additionalInfo;
    }

    public int getFrameRate() {
        return frameRate;
    }

    public void setXengineEsPath(String xengineEsPath) {
        this.xengineEsPath = xengineEsPath;
    }

    public void setSoundPitchMode(int soundPitchMode) {
        this.soundPitchMode = soundPitchMode;
    }

    public void setFaceScale(float faceScale) {
        this.faceScale = faceScale;
    }

    public void setFaceFacialFeatureScale(float faceFacialFeatureScale) {
        this.faceFacialFeatureScale = faceFacialFeatureScale;
    }

    public void setWrapType(int wrapType) {
        this.wrapType = wrapType;
    }
}
