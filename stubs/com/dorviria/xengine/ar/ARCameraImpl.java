// Stand-in for the engine's AR camera session of the vendor AR/3D engine ("XEngine", renamed "dorviria"), which no
// registry serves, bound to a lightning renderer. Plain: no AR camera runs.
package com.dorviria.xengine.ar;

import com.dorviria.xeengine.lightningrender.ILightningRender;

public class ARCameraImpl {
    public final ILightningRender render;

    public ARCameraImpl(ILightningRender render) {
        this.render = render;
    }
}
