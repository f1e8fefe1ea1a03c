package app.core.base.widget;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * A rounded rectangle the size of the view, with the given corner radius in pixels.
 */
public class RoundOutlineProvider extends ViewOutlineProvider {

    public final View owner;
    public final float radius;

    public RoundOutlineProvider(View owner, float radius) {
        this.owner = owner;
        this.radius = radius;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        // Bounds come from the view passed in at each call; the radius is fixed at construction.
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
    }
}
