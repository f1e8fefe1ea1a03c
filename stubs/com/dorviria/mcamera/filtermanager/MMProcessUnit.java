// Stand-in for one processing unit of a preset filter of the vendor AR/camera effect engine ("XEngine"/mcamera,
// renamed "dorviria"), which no registry serves: a plain bean read from the filter's manifest.
package com.dorviria.mcamera.filtermanager;

public class MMProcessUnit {
    public boolean decoration;
    public String texturePath1;

    public boolean isDecoration() {
        return decoration;
    }

    public String getTexturePath1() {
        return texturePath1;
    }
}
