// Stand-in for the vendor GL filter framework's frame input (project.android.imageprocessing.input): a source that
// reports with a() whether a frame was handed in and not drawn yet. Plain: no GL upload.
package q.a.a.i;

public abstract class b_2 extends a {
    public volatile boolean framePending;

    public boolean a() {
        return framePending;
    }

    @Override
    public void onDrawFrame() {
        framePending = false;
        super.onDrawFrame();
    }
}
