// Stand-in for DraggableView (io.github.hyuwah.draggableviewlib), not on a registry: lets the user drag a
// view inside its parent; in a sticky mode the view then moves to the nearer edge. A tap still clicks.
package io.github.hyuwah.draggableviewlib;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public class DraggableView<T extends View> {

    public enum Mode {
        NON_STICKY, STICKY_X, STICKY_Y, STICKY_XY
    }

    private final T view;
    private final Mode stickyAxis;
    private final boolean animated;
    private final DraggableListener draggableListener;

    private float downRawX;
    private float downRawY;
    private float offsetX;
    private float offsetY;
    private boolean dragging;

    public DraggableView(T view, Mode stickyAxis, boolean animated, DraggableListener draggableListener,
                         View.OnLongClickListener longClickListener) {
        this.view = view;
        this.stickyAxis = stickyAxis;
        this.animated = animated;
        this.draggableListener = draggableListener;
        if (longClickListener != null) {
            view.setOnLongClickListener(longClickListener);
        }
        setupDraggable();
    }

    public T getView() {
        return view;
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupDraggable() {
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
                    if (draggableListener != null) {
                        draggableListener.onPositionChanged(v);
                    }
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
        if (stickyAxis == Mode.STICKY_X || stickyAxis == Mode.STICKY_XY) {
            x = v.getX() + v.getWidth() / 2f < parent.getWidth() / 2f ? 0 : parent.getWidth() - v.getWidth();
        }
        if (stickyAxis == Mode.STICKY_Y || stickyAxis == Mode.STICKY_XY) {
            y = v.getY() + v.getHeight() / 2f < parent.getHeight() / 2f ? 0 : parent.getHeight() - v.getHeight();
        }
        if (animated) {
            v.animate().x(x).y(y).setDuration(250).withEndAction(() -> {
                if (draggableListener != null) {
                    draggableListener.onPositionChanged(v);
                }
            }).start();
        } else {
            v.setX(x);
            v.setY(y);
            if (draggableListener != null) {
                draggableListener.onPositionChanged(v);
            }
        }
    }

    public static class Builder<T extends View> {
        private final T view;
        private Mode stickyAxis = Mode.NON_STICKY;
        private boolean animated = true;
        private DraggableListener listener;

        public Builder(T view) {
            this.view = view;
        }

        public Builder<T> setStickyMode(Mode mode) {
            this.stickyAxis = mode;
            return this;
        }

        public Builder<T> setAnimated(boolean animated) {
            this.animated = animated;
            return this;
        }

        public Builder<T> setListener(DraggableListener listener) {
            this.listener = listener;
            return this;
        }

        public DraggableView<T> build() {
            return new DraggableView<>(view, stickyAxis, animated, listener, null);
        }
    }
}
