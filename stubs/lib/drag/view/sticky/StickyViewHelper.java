// Stand-in for a small drag-to-edge view helper library (sticky floating window), which no registry serves. It
// does the real work: once attached, the view can be dragged inside its parent; on release it moves to the
// nearer edge of the sticky axis and the listener is told which side it landed on. A tap still clicks.
package lib.drag.view.sticky;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public class StickyViewHelper<T extends View> {

    public enum StickyMode {
        NONE, STICKY_X, STICKY_Y, STICKY_XY
    }

    public enum StickyDirection {
        LEFT, RIGHT, TOP, BOTTOM
    }

    public interface DirectionListener {
        void onDirection(View view, StickyDirection direction);
    }

    public final T view;
    public final StickyMode mode;
    public final boolean animated;
    public final View.OnClickListener clickListener;
    public final View.OnLongClickListener longClickListener;
    public DirectionListener directionListener;

    private float downRawX;
    private float downRawY;
    private float offsetX;
    private float offsetY;
    private boolean dragging;

    public StickyViewHelper(T view, StickyMode mode, boolean animated, View.OnClickListener clickListener,
                            View.OnLongClickListener longClickListener) {
        this.view = view;
        this.mode = mode;
        this.animated = animated;
        this.clickListener = clickListener;
        this.longClickListener = longClickListener;
    }

    @SuppressLint("ClickableViewAccessibility")
    public void attach() {
        if (clickListener != null) {
            view.setOnClickListener(clickListener);
        }
        if (longClickListener != null) {
            view.setOnLongClickListener(longClickListener);
        }
        final int touchSlop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
        view.setOnTouchListener((v, event) -> {
            View parent = (View) v.getParent();
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downRawX = event.getRawX();
                    downRawY = event.getRawY();
                    offsetX = v.getX() - downRawX;
                    offsetY = v.getY() - downRawY;
                    dragging = false;
                    return true;
                case MotionEvent.ACTION_MOVE:
                    if (!dragging && Math.hypot(event.getRawX() - downRawX, event.getRawY() - downRawY) < touchSlop) {
                        return true;
                    }
                    dragging = true;
                    float x = event.getRawX() + offsetX;
                    float y = event.getRawY() + offsetY;
                    if (parent != null) {
                        x = Math.max(0, Math.min(x, parent.getWidth() - v.getWidth()));
                        y = Math.max(0, Math.min(y, parent.getHeight() - v.getHeight()));
                    }
                    v.setX(x);
                    v.setY(y);
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (!dragging) {
                        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                            v.performClick();
                        }
                        return true;
                    }
                    dragging = false;
                    if (parent != null) {
                        stick(v, parent);
                    }
                    return true;
                default:
                    return false;
            }
        });
    }

    private void stick(View v, View parent) {
        float x = v.getX();
        float y = v.getY();
        StickyDirection direction = null;
        if (mode == StickyMode.STICKY_X || mode == StickyMode.STICKY_XY) {
            boolean left = v.getX() + v.getWidth() / 2f < parent.getWidth() / 2f;
            x = left ? 0 : parent.getWidth() - v.getWidth();
            direction = left ? StickyDirection.LEFT : StickyDirection.RIGHT;
        }
        if (mode == StickyMode.STICKY_Y || mode == StickyMode.STICKY_XY) {
            boolean top = v.getY() + v.getHeight() / 2f < parent.getHeight() / 2f;
            y = top ? 0 : parent.getHeight() - v.getHeight();
            if (direction == null) {
                direction = top ? StickyDirection.TOP : StickyDirection.BOTTOM;
            }
        }
        final StickyDirection landed = direction;
        if (animated) {
            v.animate().x(x).y(y).setDuration(250).withEndAction(() -> notifyDirection(v, landed)).start();
        } else {
            v.setX(x);
            v.setY(y);
            notifyDirection(v, landed);
        }
    }

    private void notifyDirection(View v, StickyDirection direction) {
        if (directionListener != null && direction != null) {
            directionListener.onDirection(v, direction);
        }
    }
}
