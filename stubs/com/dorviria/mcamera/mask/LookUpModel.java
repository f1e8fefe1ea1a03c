// Stand-in for a colour lookup entry of a sticker package of the vendor AR/camera effect engine ("XEngine"/mcamera,
// renamed "dorviria"), which no registry serves: a plain bean read from the package's JSON.
package com.dorviria.mcamera.mask;

public class LookUpModel {
    public String folder;
    public String lookupPath;
    public int triggerType;
    public int hiddenTriggerType;

    public String getFolder() {
        return folder;
    }

    public void setLookupPath(String lookupPath) {
        this.lookupPath = lookupPath;
    }

    public int getTriggerType() {
        return triggerType;
    }

    public int getHiddenTriggerType() {
        return hiddenTriggerType;
    }
}
