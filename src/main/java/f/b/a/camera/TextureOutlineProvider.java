/*
 * Clips a view to a circle as wide as the view, centred on its vertical axis.
 */
package f.b.a.camera;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.lanredor.kaka.view.RoundSurfaceView;

public class TextureOutlineProvider extends ViewOutlineProvider {

    public final RoundSurfaceView textureView;

    public TextureOutlineProvider(RoundSurfaceView textureView) {
        this.textureView = textureView;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        int left = 0;
        // For a 300×500 view, top is (500 - 300) / 2 = 100 and bottom is 100 + 300 = 400. The
        // textureView field is not read.
        int top = (int) ((view.getHeight() - view.getWidth()) / 2);
        int right = (int) view.getWidth();
        int bottom = (int) ((view.getHeight() - view.getWidth()) / 2) + view.getWidth();
        outline.setOval(left,top,right,bottom);
    }
}
