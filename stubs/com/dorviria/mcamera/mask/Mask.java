// Stand-in for a face mask entry of a sticker package of the vendor AR/camera effect engine ("XEngine"/mcamera,
// renamed "dorviria"), which no registry serves: a plain bean read from the package's JSON.
package com.dorviria.mcamera.mask;

public class Mask {
    public String folder;
    public float[] landmarks;
    public String texturePath;
    public int triggerType;
    public int hiddenTriggerType;
    public float strength;
    public float strengthB;
    public int type;

    public String getFolder() {
        return folder;
    }

    public void setTexturePath(String texturePath) {
        this.texturePath = texturePath;
    }

    public int getTriggerType() {
        return triggerType;
    }

    public int getHiddenTriggerType() {
        return hiddenTriggerType;
    }

    public float getStrength() {
        return strength;
    }

    public float getStrengthB() {
        return strengthB;
    }

    public int getType() {
        return type;
    }
}
