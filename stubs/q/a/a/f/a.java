// Stand-in for the vendor GL filter framework's pipeline (project.android.imageprocessing's
// FastImageProcessingPipeline): b(renderer) adds a root renderer, e() starts, d() draws one frame, c() destroys.
package q.a.a.f;

import java.util.ArrayList;
import java.util.List;

public class a {
    public final List<q.a.a.i.a> b = new ArrayList<>();
    public boolean rendering;

    public void b(q.a.a.i.a renderer) {
        synchronized (this) {
            if (renderer != null && !b.contains(renderer)) {
                b.add(renderer);
            }
        }
    }

    public void c() {
        synchronized (this) {
            rendering = false;
            for (q.a.a.i.a renderer : b) {
                renderer.destroy();
            }
            b.clear();
        }
    }

    public void d() {
        synchronized (this) {
            if (!rendering) {
                return;
            }
            for (q.a.a.i.a renderer : new ArrayList<>(b)) {
                renderer.onDrawFrame();
            }
        }
    }

    public void e() {
        rendering = true;
    }
}
