/*
 * Runs frames through two native analyzers on one background HandlerThread and writes their
 * results to disk. Callers fill frameBuffer and the frame geometry fields, then post one of two
 * messages. Message 1 feeds the frame to dataRecycle, and its result bytes are written to
 * .jpg-named files in saveDir while remainingSaves lasts. Message 2 feeds the frame to
 * barenessDetect: the first positive result notifies stateListener, optionally saves a rotated
 * preview image in previewSaveDir, and releases that detector. Both message paths and release()
 * lock on the same instance, so teardown waits for any frame in progress.
 */
package app.audio.codec;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.core.glcore.util.ImageUtils;
import com.galravan.mdlog.MDLog;
import com.talvetra.moment.mediautils.YuvEditor;
import com.welnotec.MMFrame;
import com.welnotec.barenessdetect.BarenessDetect;
import com.welnotec.barenessdetect.BarenessDetectInfo;
import com.welnotec.datarecycle.DataRecycle;
import com.welnotec.datarecycle.DataRecycleInfo;
import com.welnotec.videoprocessor.VideoParams;

import app.callbacks.Completable;
import app.callbacks.Placeholder;
import app.callbacks.Recorder;
import app.callbacks.ResultCallback;
import app.vision.FrameHolder;
import app.vision.ParamsSelector;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ImageDetectProcess {

    private static final String TAG = "ImageProcess";
    /**
     * Starts at 3. A type 0 result resets it to 3, and so does reaching 0 after a save; only
     * processFrame reads or changes it.
     */
    public int countdown = 3;
    /**
     * Frames left to skip before the next copy goes to the save handler (message 1) and to the
     * bareness detector (message 2).
     */
    public int count = 0;
    public int countBareness = 0;

    /**
     * Runs on workThread's looper, so messages are handled one at a time off the caller's thread.
     * release() sets handler to null, so posting code must check it first.
     */
    public class ProcessHandler extends Handler {

        public ProcessHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0x01:
                    // Reads the shared buffer reference before taking the lock, then hands its
                    // backing array on without copying. frameBuffer must therefore be
                    // array-backed, since array() throws for a direct or read-only buffer, and
                    // must not be refilled while a message is being handled.
                    ByteBuffer recycleBuffer = frameBuffer;
                    synchronized (ImageDetectProcess.this) {
                        // Message 1 does nothing once the save budget is spent; processFrame
                        // lowers remainingSaves after each successful write.
                        if (remainingSaves <= 0) {
                            return;
                        }
                        ((Buffer) recycleBuffer).position(0);
                        FrameHolder frameHolder = new FrameHolder();
                        frameHolder.mmFrame.format_ = pixelFormat;
                        frameHolder.mmFrame.width_ = frameWidth;
                        frameHolder.mmFrame.height_ = frameHeight;
                        frameHolder.mmFrame.data_ptr_ = recycleBuffer.array();
                        // Row stride is set to the width, so the frame data is expected to have no
                        // row padding. data_len_ is the whole backing array, not the buffer's
                        // limit.
                        frameHolder.mmFrame.step_ = frameWidth;
                        frameHolder.mmFrame.data_len_ = recycleBuffer.array().length;
                        ParamsSelector params = new ParamsSelector();
                        params.baseParams.rotate_degree_ = rotateDegree;
                        params.baseParams.restore_degree_ = restoreDegree;
                        params.baseParams.fliped_show_ = flipped;
                        params.videoParams.expression_switch_ = true;
                        processFrame(frameHolder, params);
                    }

                    break;

                case 0x02:
                    ByteBuffer detectBuffer = frameBuffer;
                    synchronized (ImageDetectProcess.this) {
                        MMFrame inputFrame = new MMFrame();
                        inputFrame.format_ = pixelFormat;
                        inputFrame.width_ = frameWidth;
                        inputFrame.height_ = frameHeight;
                        inputFrame.data_ptr_ = detectBuffer.array();
                        inputFrame.data_len_ = detectBuffer.array().length;
                        inputFrame.step_ = frameWidth;
                        VideoParams params = new VideoParams();
                        params.rotate_degree_ = rotateDegree;
                        params.restore_degree_ = restoreDegree;
                        params.fliped_show_ = flipped;
                        params.expression_switch_ = true;
                        BarenessDetectInfo barenessDetectInfo = new BarenessDetectInfo();
                        // Once a positive result has released the detector, later message 2
                        // requests still build the frame and params but skip detection until a new
                        // barenessDetect is assigned.
                        if (barenessDetect != null) {
                            barenessDetect.ProcessFrame(inputFrame, params, barenessDetectInfo);
                            // Only ret_state_ 1 counts as a positive result. Any other value
                            // leaves the detector in place, so later frames are checked again.
                            if (barenessDetectInfo.ret_state_ == 1) {
                                if (stateListener != null) {
                                    stateListener.complete();
                                }
                                if (previewSaveDir != null) {
                                    ByteBuffer buffer = ByteBuffer.wrap(YuvEditor.getDefault().ConvertNV21ToARGB(detectBuffer.array(), frameWidth, frameHeight)).order(ByteOrder.BIG_ENDIAN);
                                    ((Buffer) buffer).position(0);
                                    // The converted pixels fill an ARGB_8888 bitmap of the
                                    // original frame size, which is then rotated by restoreDegree
                                    // into a second bitmap. With 90 degrees, a 640x480 frame
                                    // becomes a 480x640 image.
                                    Bitmap bitmap = Bitmap.createBitmap(frameWidth, frameHeight,
                                            Bitmap.Config.ARGB_8888);
                                    bitmap.copyPixelsFromBuffer(buffer);
                                    Matrix matrix = new Matrix();
                                    matrix.postRotate(restoreDegree);
                                    Bitmap bitmap2 = Bitmap.createBitmap(bitmap, 0, 0, frameWidth, frameHeight, matrix, true);
                                    //保存图片用于预览
                                    String name = previewSaveDir + "/" + System.currentTimeMillis() + ".jpg";
                                    // Saved at quality 70 under a millisecond timestamp name;
                                    // saveListener is told only when the save reports success.
                                    boolean success = ImageUtils.saveImage(bitmap2, 70, new File(name));
                                    if (success && saveListener != null) {
                                        Placeholder holder = new Placeholder();
                                        saveListener.attach(holder);
                                    }
                                }
                                // Releasing here makes detection one-shot for each detector
                                // instance.
                                barenessDetect.Release();
                                barenessDetect = null;
                            }
                        }
                    }
                    break;
            }
        }
    }

    public int frameWidth = 0;
    public int frameHeight = 0;
    public int rotateDegree = 0;
    public int restoreDegree = 0;
    public boolean flipped = false;
    public int pixelFormat = 0;
    public int scoreHigh = 22;
    public int scoreLow = 20;
    public HandlerThread workThread;
    public ProcessHandler handler;
    public DataRecycle dataRecycle;

    public ByteBuffer frameBuffer;
    public String saveDir = null;
    public String previewSaveDir = null;
    public int remainingSaves = 0;
    public Recorder detectListener = null;
    public Completable stateListener = null;
    public Recorder saveListener = null;
    public ResultCallback resultSink = null;

    public BarenessDetect barenessDetect;

    /**
     * Starts the worker thread at once, so each instance needs a matching release() to stop it.
     */
    public ImageDetectProcess() {
        workThread = new HandlerThread("VideoProcessThread");
        workThread.start();
        handler = new ProcessHandler(workThread.getLooper());
    }

    /**
     * Synchronized on the same monitor as both message cases, so it waits for a frame in progress.
     * Afterwards processFrame returns at its first check because dataRecycle is null. resultSink
     * is only cleared here.
     */
    public synchronized void release() {
        if (workThread != null) {
            workThread.quit();
            workThread = null;
            handler = null;
        }
        if (null != dataRecycle) {
            dataRecycle.Release();
            dataRecycle = null;
        }
        if (null != barenessDetect) {
            barenessDetect.Release();
            barenessDetect = null;
        }
        if (resultSink != null) {
            resultSink = null;
        }
        MDLog.i(TAG, "ImageDetectProcess release !!!");
    }

    /**
     * Called from message 1 while that message holds the instance lock. It returns without output
     * when dataRecycle is null, when the native call reports failure, or when no result bytes come
     * back.
     */
    public final void processFrame(FrameHolder frame, ParamsSelector params) {
        if (dataRecycle == null)
            return;
        DataRecycleInfo recycleInfo = new DataRecycleInfo();
        if (detectListener != null) {
            detectListener.release();
        }
        boolean ret = dataRecycle.ProcessFrame(frame.mmFrame, params.getActiveParams(), recycleInfo);
        if (!ret) {
            return;
        }
        if (recycleInfo.datum_buf_ == null || recycleInfo.datum_buf_.length <= 0) {
            return;
        }
        boolean success = false;
        if (detectListener != null) {
            // detectListener gets release() before every frame and setMode with the result type
            // once a non-empty result arrives, whether or not anything is saved.
            detectListener.setMode(recycleInfo.type_);
        }
        if (remainingSaves > 0) {
            // type 1 results are counted down before the countdown resets; type 0 resets it
            if (recycleInfo.type_ == 1) {
                countdown--;
            } else if (recycleInfo.type_ == 0) {
                countdown = 3;
            }
            // For type 0 both halves of this test are true, so type 0 results are never written.
            // For type 1 or any other type the second half is false, so the result is written
            // whatever countdown holds.
            if (!(countdown == 0 && recycleInfo.type_ == 1) && recycleInfo.type_ == 0) {
                return;
            }
            // Type and timestamp are joined with no separator: score 85, type 1 and time 12345
            // give "85_112345.jpg" under saveDir. The bytes in datum_buf_ are written as returned.
            String name = saveDir + "/" + recycleInfo.score_ + "_" + recycleInfo.type_ + System.currentTimeMillis() + ".jpg";
            try {
                FileOutputStream fileOutputStream = new FileOutputStream(name);
                fileOutputStream.write(recycleInfo.datum_buf_);
                fileOutputStream.flush();
                fileOutputStream.close();
                success = true;
            } catch (FileNotFoundException ex) {
                MDLog.i(TAG, ex.toString());
                success = false;
            } catch (IOException ioe) {
                MDLog.i(TAG, ioe.toString());
                success = false;
            }
            // remainingSaves drops only when detectListener is set; without a listener, saves go
            // on while the budget stays positive.
            if (success && detectListener != null) {
                Placeholder holder = new Placeholder();
                detectListener.attach(holder);
                remainingSaves--;
            }
            // A run of type 1 results moves countdown 3 to 2, 1, then 0, and this resets it to 3
            // for the next run.
            countdown = countdown == 0 ? 3 : countdown;
        }
    }


    /**
     * Sizes the array from available(), which for a local file is normally the remaining length,
     * and fills it with a single read call. It returns null if the file cannot be opened, and on a
     * read error returns the array already allocated, possibly only partly filled.
     */
    public final byte[] readFileBytes(final String fileName) {
        FileInputStream fin = null;
        byte[] buffer = null;
        try {
            fin = new FileInputStream(fileName);
            buffer = new byte[fin.available()];
            fin.read(buffer);
            fin.close();
        } catch (FileNotFoundException ex) {
            MDLog.i(TAG, ex.toString());
        } catch (IOException ex) {
            MDLog.i(TAG, ex.toString());
        } finally {
            // Closes the stream when an exception skipped the earlier close. On the success path
            // this is a second close, which FileInputStream ignores.
            if (fin != null) {
                try {
                    fin.close();
                } catch (IOException io) {
                    MDLog.i(TAG, io.toString());
                }
            }
        }
        return buffer;
    }

}
