package com.lanredor.kaka.business.camera;

/**
 * What a camera screen asks of the recorder (RecordController): output paths, the camera and
 * preview settings and the recording limits. The recorder reads the fields by their short names.
 */
public class MMRecorderParams {
    /** Path the captured photo is written to. */
    public String a;
    /** Path the recorded video is written to. */
    public String b;
    /** Camera flip mode (0: back). */
    public int c;
    /** Preview size code: 0 1280x720, 1 960x540, 3 1920x1080, otherwise 640x480. */
    public int d;
    /** Video bitrate; 0 picks one from the preview width. */
    public int e;
    /** Encoding frame rate. */
    public int f;
    /** Shortest recording, in milliseconds. */
    public long g;
    /** Longest recording, in milliseconds. */
    public long h;
    /** Capture mode: 0 square, 1 3:4, otherwise full screen. */
    public int i;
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

    public MMRecorderParams(String a, String b, int c, int d, int e, int f, long g, long h, int i,
                            boolean j, boolean k, String l, String m, int n, int o, int p, int q,
                            int r, boolean s, boolean t, String u) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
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
