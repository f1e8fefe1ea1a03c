/*
 * Finishes a recording by gathering the camera's clip paths that still exist on disk and producing
 * one file at the recorder's savePath. A single clip is copied. Otherwise a SpliceTask is prepared
 * under its lock, with the demuxer opened on the first clip, rotation read and muxer tracks added,
 * and splice and mux threads are started only if that preparation succeeded. Results reach the
 * StatusListener through a DelegatingCallback, and errors reach the camera's ErrorListener as
 * errorCodeBase plus 1002 or 1003. Nothing runs when the recorder has no camera.
 */
package app.video;

import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.media.MediaMuxer;

import com.galravan.mdlog.MDLog;
import com.google.android.material.shape.MaterialShapeUtils;

import app.util.listener.DelegatingCallback;
import app.callbacks.ErrorListener;
import app.callbacks.StatusListener;
import app.audio.codec.DemuxerErrorForwarder;
import sdk.media.recorder.codec.MediaDemuxer;
import sdk.media.recorder.codec.MediaMuxerWrapper;
import sdk.media.recorder.codec.SpliceTask;
import app.media.editor.CameraWrapper;
import app.media.editor.SpliceErrorListener;
import app.media.editor.SpliceProgressListener;
import sdk.stats.record.dot.DotManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class RecordingFinisher implements Runnable {
    public final CameraEngineImpl recorder;
    public final StatusListener listener;

    public RecordingFinisher(CameraEngineImpl recorder, StatusListener listener) {
        this.recorder = recorder;
        this.listener = listener;
    }

    @Override
    public void run() {
        // The camera is read once; if it is null the whole run is skipped, including the
        // segment-count statistic.
        CameraWrapper camera = recorder.camera;
        if (camera != null) {
            List<String> filePathList; //clips list
            // A null clip list gives an empty list, which takes the splice branch, fails
            // preparation and is reported as errorCodeBase + 1003.
            if (camera.clips == null) {
                filePathList = new LinkedList<>();
            } else {
                filePathList = new ArrayList<>(camera.clips.size());
                for (int i = 0; i < camera.clips.size(); i++) {
                    String videoFilePath = camera.clips.get(i).getVideoPath();
                    boolean exists;
                    // A failing existence check, such as a null path making the File constructor
                    // throw, is logged and treated as a missing clip, so one bad entry does not
                    // abort the run.
                    try {
                        exists = (new File(videoFilePath)).exists();
                    } catch (Throwable t) {
                        MDLog.printErrStackTrace("RecoderUtils", t);
                        exists = false;
                    }
                    if (exists) {
                        // Existing clips keep their order; for clips A, B, C with B deleted the
                        // list is [A, C], which goes to splicing.
                        filePathList.add(camera.clips.get(i).getVideoPath());
                    }
                }
            }

            String outPath = recorder.savePath;
            // This wrapper carries onDone and onMessage to the listener in both branches and is
            // handed to the progress listener when splicing.
            DelegatingCallback delegatingCallback = new DelegatingCallback(listener);
            MDLog.i("RecoderUtils", "Start calling finishRecording !!!");

            // Taken before any copying or splicing so the progress listener receives the start of
            // the whole operation.
            long startTime = System.currentTimeMillis();

            MDLog.i("RecoderUtils", " Start splicing videos !!!");
            // With exactly one clip there is nothing to join, so the file is copied to the output
            // path instead of being spliced.
            if (outPath != null && filePathList.size() == 1) {
                try {
                    File sourceFile = new File(filePathList.get(0));
                    File targetFile = new File(outPath);
                    // REPLACE_EXISTING overwrites a file already at the output path instead of
                    // throwing FileAlreadyExistsException.
                    java.nio.file.Files.copy(sourceFile.toPath(), targetFile.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
                    // Completion is reported before CameraWrapper.cleanup runs on the output path.
                    delegatingCallback.onDone();
                    CameraWrapper.cleanup(outPath);
                } catch (IOException e) {
                    MDLog.e("RecoderUtils", "When splice file copy failed !!! " + e.toString());
                    delegatingCallback.onMessage("生成文件错误！");
                    ErrorListener errorListener = camera.errorListener;
                    if (errorListener != null) {
                        errorListener.onError(camera.errorCodeBase + 1002, "When splice file copy failed !!! " + e.toString());
                    }

                }
            } else {
                // The release-and-null steps below free any demuxer or muxer already on the task
                // before new ones are made.
                SpliceTask spliceTask = new SpliceTask();
                spliceTask.errorListener = new SpliceErrorListener(camera);
                // Stays 0 when the metadata is missing or unreadable, and 0 means no orientation
                // hint is set on the output.
                int rotation = 0;
                boolean success = false;
                // Every break prepare leaves success false except the already-started case, and
                // the lock is held for the whole setup so it runs as one step against other
                // holders of the same lock.
                synchronized (spliceTask.lock) {
                    // sets up the demuxer and the muxer for the clips
                    prepare:
                    {
                        if (filePathList.size() <= 0 || outPath == null) {
                            MDLog.e("Media_Splicing", "splicingList is null or the outpath is null !!!");
                            break prepare;
                        }
                        // An already started task counts as prepared; the start step below then
                        // does nothing because it checks started again.
                        if (spliceTask.started) {
                            success = true;
                            break prepare;
                        }
                        spliceTask.inputPaths = filePathList;
                        spliceTask.outputPath = outPath;
                        // The whole list is checked before anything is opened, and a false result
                        // stops preparation.
                        if (!spliceTask.checkMediaFiles(filePathList)) {
                            MDLog.e("Media_Splicing", "Check Splice media file list error !");
                            break prepare;
                        }
                        if (spliceTask.demuxer != null) {
                            spliceTask.demuxer.release();
                            spliceTask.demuxer = null;
                        }
                        spliceTask.demuxer = new MediaDemuxer();
                        spliceTask.demuxer.listener = new DemuxerErrorForwarder(spliceTask);
                        // Only the first clip is opened here, so the output tracks are built from
                        // its formats alone.
                        if (!spliceTask.demuxer.open(spliceTask.inputPaths.get(0))) {
                            MDLog.e("Media_Splicing", "init media demuxer failed !!!");
                            break prepare;
                        }
                        // Metadata failures are reported as 1004 but do not stop preparation:
                        // rotation stays 0 and setup goes on.
                        try {
                            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                            retriever.setDataSource(spliceTask.inputPaths.get(0));
                            String rotationValue = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
                            if (rotationValue != null && rotationValue.length() > 0) {
                                // A value of "90" gives rotation 90; a non-numeric value throws
                                // NumberFormatException, which the catch below handles like any
                                // other metadata error.
                                rotation = Integer.valueOf(rotationValue);
                            }
                            retriever.release();
                        } catch (Exception e) {
                            MDLog.e("Media_Splicing", "Get the video info failed when splice init !!! " + e.toString());
                            if (spliceTask.errorListener != null) {
                                spliceTask.errorListener.onResult(1004, "Get the video info failed when splice init !!! " + e.toString());
                            }
                        }
                        List<MediaFormat> formats = spliceTask.demuxer.formats;
                        if (formats.size() <= 0) {
                            MDLog.e("Media_Splicing", "Invalid file type, no media info !!");
                            break prepare;
                        }
                        // Video sets bit 2 and audio bit 1, so a clip with both tracks gives
                        // mediaFlags 3; other mime types set nothing.
                        for (MediaFormat format : formats) {
                            if (format.getString("mime").startsWith("video")) {
                                spliceTask.mediaFlags |= 2;
                                continue;
                            }
                            if (format.getString("mime").startsWith("audio")) {
                                spliceTask.mediaFlags |= 1;
                            }
                        }
                        if (spliceTask.muxer != null) {
                            spliceTask.muxer.release();
                            spliceTask.muxer = null;
                        }
                        try {
                            // The muxer takes the output path and these flags, and each track is
                            // added with the same bit as its type, 2 for video and 1 for audio.
                            spliceTask.muxer = new MediaMuxerWrapper(spliceTask.outputPath, spliceTask.mediaFlags);
                            boolean allTracksSelected = true;
                            for (MediaFormat format : formats) {
                                if (format.getString("mime").startsWith("video")) {
                                    spliceTask.videoTrackIndex = spliceTask.muxer.addTrack(format, 2);
                                    // The first clip's nonzero rotation becomes the output's
                                    // orientation hint, set while tracks are added and before the
                                    // muxer is started below.
                                    if (rotation != 0) {
                                        MediaMuxer mediaMuxer = spliceTask.muxer.mediaMuxer;
                                        if (mediaMuxer != null) {
                                            mediaMuxer.setOrientationHint(rotation);
                                        }
                                    }
                                } else if (format.getString("mime").startsWith("audio")) {
                                    spliceTask.audioTrackIndex = spliceTask.muxer.addTrack(format, 1);
                                }
                                // Each format, including ones that are neither video nor audio,
                                // must be selected on the demuxer; the first refusal ends the loop
                                // and fails preparation.
                                if (!spliceTask.demuxer.selectTrack(format)) {
                                    allTracksSelected = false;
                                    break;
                                }
                            }
                            success = allTracksSelected;
                        } catch (Exception e) {
                            MDLog.e("Media_Splicing", "Create muxer failed when splice init !!! " + e.getMessage());
                            if (spliceTask.errorListener != null) {
                                spliceTask.errorListener.onResult(1004, "Create muxer failed when splice init !!! " + e.toString());
                            }
                        }
                    }
                }
                if (success) {
                    // The listener is set under the lock before the threads start, so they can
                    // find it once running.
                    SpliceProgressListener progressListener = new SpliceProgressListener(camera, delegatingCallback, outPath, startTime);
                    synchronized (spliceTask.lock) {
                        spliceTask.progressListener = progressListener;
                    }
                    synchronized (spliceTask.lock) {
                        // Rechecked under the lock because it was released after preparation, so
                        // for this task the muxer and both threads start at most once; the muxer
                        // starts before the threads that feed it.
                        if (spliceTask.muxer != null && spliceTask.demuxer != null && !spliceTask.started) {
                            spliceTask.muxer.start();
                            spliceTask.spliceThread = new Thread(spliceTask.spliceRunnable, "Splicing" + System.currentTimeMillis());
                            spliceTask.muxThread = new Thread(spliceTask.muxRunnable, "Muxing" + System.currentTimeMillis());
                            spliceTask.spliceThread.start();
                            spliceTask.muxThread.start();
                            // started is set only after both threads have been launched, while the
                            // lock is still held.
                            spliceTask.started = true;
                        }
                    }
                } else {
                    // Every preparation failure lands here, whether an empty list, a null path,
                    // bad files, or a demuxer, track or muxer error, and each is reported as
                    // errorCodeBase + 1003.
                    MDLog.e("RecoderUtils", "When splice files the out path is empty !!!");
                    delegatingCallback.onMessage("Media Path Empty");
                    ErrorListener errorListener = camera.errorListener;
                    if (errorListener != null) {
                        errorListener.onError(camera.errorCodeBase + 1003, " When splice files the out path is empty !!! ");
                    }

                }
            }
            // Records how many existing clips were found, whichever branch ran and whether it
            // succeeded; in the splice case this runs before the splice threads finish.
            DotManager.getInstance().getRecoderDataDotInfo().setCameraVideoSegments(filePathList.size());
        }
    }
}
