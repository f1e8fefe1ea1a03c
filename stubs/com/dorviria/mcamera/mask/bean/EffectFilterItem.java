// Stand-in for an effect filter entry of a sticker package of the vendor AR/camera effect engine
// ("XEngine"/mcamera, renamed "dorviria"), which no registry serves: a plain bean read from the package's JSON.
package com.dorviria.mcamera.mask.bean;

public class EffectFilterItem {
    public String imageFolderPath;

    public void setImageFolderPath(String imageFolderPath) {
        this.imageFolderPath = imageFolderPath;
    }
}
