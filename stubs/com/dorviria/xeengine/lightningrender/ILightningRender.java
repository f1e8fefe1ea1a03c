// Stand-in for the "lightning" renderer handle of the vendor AR/3D engine ("XEngine", renamed "dorviria"), which no
// registry serves: the engine a camera session is bound to.
package com.dorviria.xeengine.lightningrender;

import com.dorviria.xeengine.IXEngine;

public interface ILightningRender extends IXEngine {
}
