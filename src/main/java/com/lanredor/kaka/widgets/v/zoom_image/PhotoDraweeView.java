/*
 * Every touch goes through a GestureDetector built in the constructor. Single taps go to
 * onDoubleTapListener, or to performClick when there is none. Double taps go to the listener only
 * while doubleTapEnable is set. A long press calls performLongClick and stores its result in
 * longPressed. On up or cancel, onTouchEvent notifies the touch-idle listener if that long press
 * was handled and revertAuto is on, then clears longPressed for the next gesture.
 */
package com.lanredor.kaka.widgets.v.zoom_image;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Drawee view for a moment photo: double taps go to the listener set here while enabled, and with
 * revertAuto the touch-idle listener is told when a touch that started a long press ends.
 */
public class PhotoDraweeView extends SimpleDraweeView {
    public boolean doubleTapEnable = true;
    public boolean revertAuto = false;
    public boolean longPressed = false;
    public OnTouchIdleListener onTouchIdleListener;
    public GestureDetector.OnDoubleTapListener onDoubleTapListener;
    public final GestureDetector gestureDetector;

    public PhotoDraweeView(Context context) {
        this(context, null);
    }

    public PhotoDraweeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoDraweeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event makes onTouchEvent return true for it, so this view
                // keeps receiving the rest of the gesture.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (onDoubleTapListener != null) {
                    return onDoubleTapListener.onSingleTapConfirmed(e);
                }
                // Without a listener, the tap still reaches any click listener through
                // performClick.
                return performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Returns false when double taps are disabled or no listener is set, so the event
                // counts as unhandled.
                return doubleTapEnable && onDoubleTapListener != null && onDoubleTapListener.onDoubleTap(e);
            }

            @Override
            public void onLongPress(MotionEvent e) {
                // True only when a long-click listener consumed the press; this is what later
                // allows the touch-idle callback.
                longPressed = performLongClick();
            }
        });
    }

    public void setDoubleTapEnable(boolean enable) {
        this.doubleTapEnable = enable;
    }

    public void setRevertAuto(boolean revertAuto) {
        this.revertAuto = revertAuto;
    }

    public void setOnTouchIdleListener(OnTouchIdleListener listener) {
        this.onTouchIdleListener = listener;
    }

    public void setOnDoubleTapListener(GestureDetector.OnDoubleTapListener listener) {
        this.onDoubleTapListener = listener;
    }

    public void setPhotoUri(Uri uri) {
        setImageURI(uri);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled view feeds nothing to the detector and consumes nothing.
        if (!isEnabled()) {
            return false;
        }
        boolean handled = gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (longPressed && revertAuto && onTouchIdleListener != null) {
                onTouchIdleListener.onTouchIdle(this);
            }
            // Cleared on every up or cancel, so a long press never carries over into the next
            // touch.
            longPressed = false;
        }
        // The base class still sees the event whenever the detector did not handle it.
        return handled || super.onTouchEvent(event);
    }
}
