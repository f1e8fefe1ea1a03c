// Stand-in for the base of the engine's native-object wrappers of the vendor AR/3D engine ("XEngine", renamed
// "dorviria"), which no registry serves: it holds the native pointer and its director. Plain: with no native engine
// the pointer is 0 and queued work is dropped.
package com.dorviria.xeengine.xnative;

public abstract class XEJNC {
    private final IXEDirector director;
    private final long pointer;

    public XEJNC(long pointer) {
        this(null, pointer);
    }

    public XEJNC(IXEDirector director, long pointer) {
        this.director = director;
        this.pointer = pointer;
    }

    public long getPointer() {
        return pointer;
    }

    public IXEDirector getDirector() {
        return director;
    }

    public boolean nativePointerIsNull() {
        return pointer == 0;
    }

    /** Runs the task on the engine's thread; without a native object there is nothing to run it on. */
    public void queue(Runnable task) {
        if (director != null && !nativePointerIsNull() && director.getPointer() != 0) {
            director.queueEvent(task);
        }
    }
}
