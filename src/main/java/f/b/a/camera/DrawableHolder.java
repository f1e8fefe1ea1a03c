/*
 * Holds one drawable for a host view and keeps the view's drawable callback, draw flag and
 * drawable state in step whenever the drawable is replaced.
 */
package f.b.a.camera;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

public class DrawableHolder{
    public final Rect bounds = new Rect();
    public boolean isLayoutPending = false;
    public boolean isAnimating = false;
    public Drawable drawable;
    public View view;
    public boolean isClipped = false;

    public DrawableHolder(View view) {
        this.view = view;
    }

    /**
     * Passing the current instance does nothing. The old drawable is detached and unscheduled
     * first, so it no longer calls back into the view. A null drawable sets willNotDraw so the
     * view skips drawing, and any real change triggers a layout and a redraw.
     */
    public void setDrawable(Drawable drawable) {
        if (this.drawable != drawable) {
            if (this.drawable != null) {
                this.drawable.setCallback(null);
                view.unscheduleDrawable(this.drawable);
            }
            this.drawable = drawable;
            if (this.drawable != null) {
                this.view.setWillNotDraw(false);
                this.drawable.setCallback(this.view);
                if (this.drawable.isStateful()) {
                    this.drawable.setState(this.view.getDrawableState());
                }
            } else {
                this.view.setWillNotDraw(true);
            }
            this.view.requestLayout();
            this.view.invalidate();
        }
    }
}
