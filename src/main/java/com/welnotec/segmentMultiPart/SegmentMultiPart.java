/*
 * Wraps a native handle for a multi-part segmentation engine. Loading the class loads the shared
 * libraries, and a failure there clears initok, which turns most of the public methods into
 * no-ops. The constructor creates the handle, one LoadModel or LoadModelSync call loads the model
 * once and sets inited, and then ProcessFrame runs per frame. Release frees the handle on a
 * background thread. Every method that touches the handle is synchronized on the instance, so
 * freeing waits for any call already in progress.
 */
package com.welnotec.segmentMultiPart;

import com.welnotec.MMFrame;
import com.welnotec.OsUtils;
import com.welnotec.ReadFile2Bytes;

public class SegmentMultiPart {

    /**
     * Set by Release and cleared once the handle is freed; while it is true, Create does not
     * allocate a new handle.
     */
    public boolean releasing = false;
    public native static long nativeCreate();
    public native static boolean nativeLoadModel(long objPtr, byte[] mstModelBuffer);
    public native static boolean nativeLoadModelSync(long objPtr, byte[] mstModelBuffer);
    public native static void nativeRelease(long objPtr);
    public native static void nativeReset(long objPtr);
    public native static boolean nativeProcessFrame(long objPtr, MMFrame frameIn,  SegmentMultiPartParams Params,  SegmentMultiPartInfo info);
    public native static boolean nativeFillPoly_mask(long objPtr,MMFrame frameIn, SegmentMultiPartParams Params, SegmentMultiPartInfo info);

    public static boolean initok = true;
    /**
     * Libraries load in dependency order, with runtime and inference libraries before the
     * libraries that link to them. Outside Windows, a load failure returns false and sets initok
     * false instead of throwing.
     */
    public static boolean init() {
        if (OsUtils.isWindows()) {
            System.loadLibrary("mmcv_base");
            System.loadLibrary("mmcv_api_base");
            System.loadLibrary("mmcv_api_facerecognition");
            System.loadLibrary("mmcv_api_segmentMultiPart");
        } else {
            try {
                System.loadLibrary("c++_shared");
                System.loadLibrary("MNN");
                System.loadLibrary("MNN_CL");
                System.loadLibrary("MNN_Express");
                System.loadLibrary("mmcv_base");
                System.loadLibrary("mmcv_api_base");
                System.loadLibrary("mmcv_api_facerecognition");
                System.loadLibrary("mmcv_api_segmentMultiPart");
            } catch (Throwable e) {
                e.getMessage();
                initok = false;
                return false;
            }
        }

        return true;
    }

    static {
        init();
    }

    /**
     * 0 means no native handle; each native call here is guarded by a nonzero check.
     */
    public long mOBJPtr = 0;
    /**
     * Once true, later load calls skip loading and just return true; ReleaseFunctor resets it.
     */
    public boolean inited = false;
    public synchronized void Create()
    {
        if(!initok) {
            return;
        }
        if(!releasing) {
            mOBJPtr = nativeCreate();
        }
    }
    /**
     * Returns false without loading while OsUtils.maceSyncLoading() is true; otherwise it reads
     * the whole file into memory and hands the bytes to the native loader.
     */
    public synchronized boolean LoadModel(String modelpath)
    {
        if(!initok) {
            return false;
        }
        if(OsUtils.maceSyncLoading())
            return false;
        if (0 != mOBJPtr)
        {
            if (!inited) {
                byte[] mstModelBufferNormal = ReadFile2Bytes.StringPath2Bytes(modelpath);
                inited = nativeLoadModel(mOBJPtr, mstModelBufferNormal);
            }
        }
        return inited;
    }

    public synchronized boolean LoadModel(final byte[] mstModelBuffer)
    {       
        if(!initok) {
            return false;
        }      
        if(OsUtils.maceSyncLoading())
            return false;
        if (0 != mOBJPtr)
        {
            if (!inited) {
                inited = nativeLoadModel(mOBJPtr, mstModelBuffer);
            }
        }
        return inited;
    }

    /**
     * Same as LoadModel(String) but calls the synchronous native loader and does not consult
     * OsUtils.maceSyncLoading().
     */
    public synchronized boolean LoadModelSync(String modelpath)
    {
        if(!initok) {
            return false;
        }
        if (0 != mOBJPtr)
        {
            if (!inited) {
                byte[] mstModelBufferNormal = ReadFile2Bytes.StringPath2Bytes(modelpath);
                inited = nativeLoadModelSync(mOBJPtr, mstModelBufferNormal);
            }
        }
        return inited;
    }

    public synchronized boolean LoadModelSync(final byte[] mstModelBuffer)
    {

        if (0 != mOBJPtr)
        {
            if (!inited) {
                inited = nativeLoadModelSync(mOBJPtr, mstModelBuffer);
            }
        }
        return inited;
    }


    public synchronized void Reset()
    {

        if(!initok) {
            return;
        }   
        if (0 != mOBJPtr)
            nativeReset(mOBJPtr);
    }

    /**
     * Returns at once; releasing is set first so that a Create call on this instance cannot
     * allocate while the free is pending.
     */
    public synchronized void Release() {

        releasing = true;

        // The native handle is freed on a background thread
        new Thread(new Runnable() {
            @Override
            public void run() {
                ReleaseFunctor();
            }
        }, "segmentationRelease").start();

    }

    /**
     * Zeroing the pointer and inited makes every later call see no handle and no model.
     */
    private synchronized void ReleaseFunctor() { 
        if (0 != mOBJPtr)
        {
            nativeRelease(mOBJPtr);
            mOBJPtr = 0;
            inited = false;
        }
        releasing = false;
    }

    /**
     * Frees the native handle when the object is collected, using the same background-thread path.
     */
    @Override
    public void finalize() throws Throwable {

        super.finalize();

        Release();
    }

    /**
     * The handle exists after construction, but a model must be loaded before ProcessFrame does
     * any work.
     */
    public SegmentMultiPart() {

        Create();
    }

    /**
     * Returns false unless the libraries loaded, a handle exists and a model is loaded; otherwise
     * it returns the native call's result and info is filled by native code.
     */
    public synchronized boolean ProcessFrame(MMFrame frameIn,  SegmentMultiPartParams Params,  SegmentMultiPartInfo info) {
        boolean res = false;
        if(!initok) {
            return false;
        }
        if(OsUtils.maceSyncLoading())
            return false;
        if ((0 != mOBJPtr) && inited)
            res = nativeProcessFrame(mOBJPtr, frameIn, Params, info);
        return res;
    }

    /**
     * Needs only a nonzero handle; its native result is stored in inited and also returned.
     */
    public synchronized boolean FillPoly_mask(MMFrame frameIn,  SegmentMultiPartParams Params, SegmentMultiPartInfo info)
    {
        if (0 != mOBJPtr)
            inited = nativeFillPoly_mask(mOBJPtr,frameIn, Params, info);
        return inited;
    }
}
