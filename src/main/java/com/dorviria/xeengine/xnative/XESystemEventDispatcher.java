/*
 * Forwards start, pause, resume and end lifecycle events to native code. Each public call hands
 * the pointer held by the XEJNC base to its matching native method and does no checks of its own.
 */
package com.dorviria.xeengine.xnative;

public final class XESystemEventDispatcher extends XEJNC {

    private native void nativeCallEnd(long pointer);
    private native void nativeCallPause(long pointer);
    private native void nativeCallResume(long pointer);
    private native void nativeCallStart(long pointer);

    public XESystemEventDispatcher(long pointer) {
        super(pointer);
    }

    public void callEnd() {
        nativeCallEnd(getPointer());
    }

    public void callPause() {
        nativeCallPause(getPointer());
    }

    public void callResume() {
        nativeCallResume(getPointer());
    }

    public void callStart() {
        nativeCallStart(getPointer());
    }
}
