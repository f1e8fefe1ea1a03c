// Stand-in for the engine director of the vendor AR/3D engine ("XEngine", renamed "dorviria"), which no registry
// serves: it owns the native engine pointer and runs queued tasks on the engine's thread.
package com.dorviria.xeengine.xnative;

public interface IXEDirector {
    long getPointer();

    void queueEvent(Runnable task);
}
