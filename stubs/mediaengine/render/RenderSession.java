// Stand-in for the render session of the vendor render engine, which no registry serves: the source it renders.
package mediaengine.render;

import mediaengine.CameraSource;

public class RenderSession {
    public CameraSource source;
}
