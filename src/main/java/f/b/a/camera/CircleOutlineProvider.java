/*
 * Clips a view to a circle whose diameter is the view width, centred vertically in the view.
 */
package f.b.a.camera;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.lanredor.kaka.view.RoundSurfaceView;

public class CircleOutlineProvider extends ViewOutlineProvider {

    public final RoundSurfaceView surface;

    public CircleOutlineProvider(RoundSurfaceView surface) {
        this.surface = surface;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        int left = 0;
        // For a 400×600 view, top is (600 - 400) / 2 = 100 and bottom is 100 + 400 = 500. The
        // surface field is not read.
        int top = (int) ((view.getHeight() - view.getWidth()) / 2);
        int right = (int) view.getWidth();
        int bottom = (int) ((view.getHeight() - view.getWidth()) / 2) + view.getWidth();
        outline.setOval(left,top,right,bottom);
    }
}
