// Stand-in for the vendor GL filter framework's camera byte-frame input (project.android.imageprocessing.input):
// takes the preview bytes, a rotation and a flip mode. Plain: it keeps the last frame and passes it on when drawn.
package q.a.a.i;

public class d extends b_2 {
    public int rotation;
    public int flipMode;
    public byte[] frameData;

    public void e(int rotation) {
        this.rotation = rotation;
    }

    public void f(int flipMode) {
        this.flipMode = flipMode;
    }

    public void l(byte[] data, int length) {
        synchronized (this) {
            if (frameData == null || frameData.length != length) {
                frameData = new byte[length];
            }
            System.arraycopy(data, 0, frameData, 0, Math.min(length, data.length));
        }
        framePending = true;
    }
}
