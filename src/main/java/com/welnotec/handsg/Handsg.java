/*
 * Wraps a native engine reached through a handle held in mOBJPtr. Native libraries load once when
 * the class loads; if that fails on the non-Windows path, initok is false and every method returns
 * early. A handle is made by the constructor, LoadModel must succeed before ProcessFrame reaches
 * native code, and Release frees the handle on a background thread. Every instance method that
 * touches the handle is synchronized, so native calls on one object never overlap.
 */
package com.welnotec.handsg;

import com.welnotec.MMFrame;
import com.welnotec.OsUtils;
import com.welnotec.ReadFile2Bytes;

public class Handsg {
    public static boolean initok = true;
    public boolean releasing = false;
    public long mOBJPtr = 0;
    public boolean inited = false;

    static {
        Handsg.init();
    }

    public static boolean init() {
        // The Windows loads are not wrapped in try, so a failure there is thrown out of the static
        // initializer instead of being recorded in initok.
        if (OsUtils.isWindows()) {
            System.loadLibrary("");
            System.loadLibrary("mmcv_api_base");
            System.loadLibrary("mmcv_api_handsg");
        } else {
            try {
                System.loadLibrary("c++_shared");
                System.loadLibrary("");
                System.loadLibrary("");
                System.loadLibrary("MNN_Express");
                System.loadLibrary("");                System.loadLibrary("mmcv_api_base");
                System.loadLibrary("mmcv_api_handsg");
            } catch (Throwable error) {
                error.getMessage();
                // Any Throwable, such as a missing library, stops the remaining loads and turns
                // later calls into no-ops.
                initok = false;
                return initok;
            }
        }
        return true;
    }

    public Handsg() {
        Create();
    }

    public synchronized void Create() {
        if (!initok) {
            return;
        }
        // While a release is pending, no new handle is made, so the handle the release thread is
        // about to free is not replaced first.
        if (!releasing) {
            mOBJPtr = Handsg.nativeCreate();
        }
    }

    /**
     * Waits for the object's lock, so it runs only after any call in progress; clearing inited
     * forces a new LoadModel after the next Create.
     */
    private synchronized void ReleaseFunctor() {
        if (mOBJPtr != 0) {
            Handsg.nativeRelease(mOBJPtr);
            mOBJPtr = 0;
            inited = false;
        }
        releasing = false;
    }

    /**
     * Returns at once; the free happens later on the thread named HandsgRelease.
     */
    public synchronized void Release() {
        releasing = true;
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                ReleaseFunctor();
            }
        }, "HandsgRelease");
        t.start();
    }

    public synchronized void Reset() {
        if (!initok) {
            return;
        }
        if (mOBJPtr != 0) {
            Handsg.nativeReset(mOBJPtr);
        }
    }

    public synchronized boolean LoadModel(String model_path) {
        if (!initok) {
            return false;
        }
        if (OsUtils.maceSyncLoading()) {
            return false;
        }
        // The model loads once per handle; after a success, further calls return true without
        // reloading.
        if (mOBJPtr != 0 && !inited) {
            byte[] assets_data = ReadFile2Bytes.StringPath2Bytes(model_path);
            inited = Handsg.nativeLoadModel(mOBJPtr, assets_data);
        }
        return inited;
    }

    public synchronized boolean LoadModel(byte[] assets_buffer) {
        if (!initok) {
            return false;
        }
        if (OsUtils.maceSyncLoading()) {
            return false;
        }
        if (mOBJPtr != 0 && !inited) {
            inited = Handsg.nativeLoadModel(mOBJPtr, assets_buffer);
        }
        return inited;
    }

    public synchronized boolean ProcessFrame(MMFrame frame, HandsgParams params, HandsgInfo hi) {
        if (!initok) {
            return false;
        }
        if (OsUtils.maceSyncLoading()) {
            return false;
        }
        if (mOBJPtr != 0 && inited) {
            return Handsg.nativeProcessFrame(mOBJPtr, frame, params, hi);
        }
        return false;
    }
    
    /**
     * Frees a handle the caller never released; when mOBJPtr is already 0, the release thread only
     * clears releasing.
     */
    @Override
    public void finalize() throws Throwable {
        super.finalize();
        Release();
    }

    public native static long nativeCreate();
    public native static boolean nativeLoadModel(long ptr, byte[] buffer);
    public native static boolean nativeProcessFrame(long ptr, MMFrame frame, HandsgParams params, HandsgInfo hi);
    public native static void nativeRelease(long ptr);
    public native static void nativeReset(long ptr);
}
