// Stand-in for the single-line filter group of the vendor AR/camera effect engine ("XEngine"/mcamera, renamed
// "dorviria"), which no registry serves: the given filters run one after another (each feeds the next), and the
// face info goes to each that takes it.
package com.dorviria.mcamera.dokibeauty;

import java.util.List;

import app.vision.MMCVFrameInfo;
import app.vision.MMCVInfoListener;

public class DokiSingleLineGroupFilter extends q.a.a.g.c_2 implements MMCVInfoListener {
    public final List<q.a.a.g.b_2> filterList;

    public DokiSingleLineGroupFilter(List<q.a.a.g.b_2> filters) {
        this.filterList = filters;
        q.a.a.g.b_2 previous = null;
        for (q.a.a.g.b_2 filter : filters) {
            if (previous == null) {
                registerInitialFilter(filter);
            } else {
                previous.addTarget(filter);
                registerFilter(filter);
            }
            previous = filter;
        }
        if (previous != null) {
            previous.addTarget(this);
            registerTerminalFilter(previous);
        }
    }

    @Override
    public void setMMCVInfo(MMCVFrameInfo info) {
        for (q.a.a.g.b_2 filter : filterList) {
            if (filter instanceof MMCVInfoListener) {
                ((MMCVInfoListener) filter).setMMCVInfo(info);
            }
        }
    }
}
