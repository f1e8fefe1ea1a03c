// Stand-in for the 3D engine of the vendor AR/3D engine ("XEngine", renamed "dorviria"), which no registry serves.
// Plain: no native engine runs and nothing is drawn; it keeps its state, its ARCore bridge and its window (a window
// with no native object) and registers itself as the running engine (see XEEngineHelper).
package com.dorviria.xeengine;

import android.content.Context;

import com.core.glcore.util.XEEngineHelper;
import com.dorviria.xeengine.xnative.IXEDirector;
import com.dorviria.xeengine.xnative.XEARCore;
import com.dorviria.xeengine.xnative.XEWindow;

public class XE3DEngine implements IXEngine, IXEDirector {
    public final Context context;
    public final String name;
    public final XEARCore arCore = new XEARCore();
    public final XEWindow window;
    public String libraryPath;
    public boolean running;
    public int width;
    public int height;
    public long frames;

    public XE3DEngine(Context context, String name) {
        this.context = context;
        this.name = name;
        this.window = new XEWindow(this, 0);
    }

    @Override
    public long getPointer() {
        return 0;
    }

    @Override
    public void queueEvent(Runnable task) {
    }

    public void setLibraryPath(String path) {
        this.libraryPath = path;
    }

    public void runEngine(int width, int height) {
        this.width = width;
        this.height = height;
        this.running = true;
        XEEngineHelper.set(this);
    }

    public void render() {
        if (running) {
            frames++;
        }
    }

    public void clearBackground() {
    }

    public void endEngine() {
        running = false;
        XEEngineHelper.clear(this);
    }

    public XEARCore getARCore() {
        return arCore;
    }

    public XEWindow getWindow() {
        return window;
    }
}
