// Stand-in for a preset colour filter of the vendor AR/camera effect engine ("XEngine"/mcamera, renamed
// "dorviria"), which no registry serves: a plain bean with its lookup and manifest files and its processing units.
package com.dorviria.mcamera.filtermanager;

import java.util.ArrayList;
import java.util.List;

public class MMPresetFilter {
    public String lookupUrl;
    public String manifestUrl;
    public List<MMProcessUnit> processUnits = new ArrayList<>();

    public List<MMProcessUnit> getProcessUnits() {
        return processUnits;
    }
}
