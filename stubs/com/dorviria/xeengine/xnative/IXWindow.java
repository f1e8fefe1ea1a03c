// Stand-in for the engine window interface of the vendor AR/3D engine ("XEngine", renamed "dorviria"), which no
// registry serves.
package com.dorviria.xeengine.xnative;

public interface IXWindow {
    void SetSafeArea(float x, float y, float w, float h);

    void SetSize(int w, int h);
}
