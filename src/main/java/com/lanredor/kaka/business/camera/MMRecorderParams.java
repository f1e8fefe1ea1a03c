package com.lanredor.kaka.business.camera;

/**
 * What a camera screen asks of the recorder (RecordController): output paths, the camera and
 * preview settings and the recording limits.
 */
public class MMRecorderParams {
    /** Path the captured photo is written to. */
    public String photoPath;
    /** Path the recorded video is written to. */
    public String videoPath;
    /** Camera flip mode (0: back). */
    public int flipMode;
    /** Preview size code: 0 1280x720, 1 960x540, 3 1920x1080, otherwise 640x480. */
    public int previewSizeCode;
    /** Video bitrate; 0 picks one from the preview width. */
    public int videoBitrate;
    /** Encoding frame rate. */
    public int frameRate;
    /** Shortest recording, in milliseconds. */
    public long minDurationMs;
    /** Longest recording, in milliseconds. */
    public long maxDurationMs;
    /** Capture mode: 0 square, 1 3:4, otherwise full screen. */
    public int captureMode;
    public boolean j;
    public boolean k;
    public String l;
    public String m;
    public int n;
    public int o;
    public int p;
    public int q;
    public int r;
    public boolean s;
    public boolean t;
    public String u;

    /**
     * Every argument is stored as given, with no checks. A previewSizeCode of 2 is kept and means
     * 640x480 like any unlisted code. A videoBitrate of 0 is kept too, so a bitrate is later
     * picked from the preview width.
     */
    public MMRecorderParams(String photoPath, String videoPath, int flipMode, int previewSizeCode,
                            int videoBitrate, int frameRate, long minDurationMs, long maxDurationMs,
                            int captureMode,
                            boolean j, boolean k, String l, String m, int n, int o, int p, int q,
                            int r, boolean s, boolean t, String u) {
        this.photoPath = photoPath;
        this.videoPath = videoPath;
        this.flipMode = flipMode;
        this.previewSizeCode = previewSizeCode;
        this.videoBitrate = videoBitrate;
        this.frameRate = frameRate;
        this.minDurationMs = minDurationMs;
        this.maxDurationMs = maxDurationMs;
        this.captureMode = captureMode;
        this.j = j;
        this.k = k;
        this.l = l;
        this.m = m;
        this.n = n;
        this.o = o;
        this.p = p;
        this.q = q;
        this.r = r;
        this.s = s;
        this.t = t;
        this.u = u;
    }
}
