/*
 * Bridges an Android window to native code. It reads size, mouse position and full-screen state
 * through the inherited pointer, and turns MotionEvents into arrays of pointer ids and scaled x/y
 * coordinates for the native touch handlers. Incoming events are sorted by masked action and
 * converted with either caller-given scale factors or factors derived from the view's size against
 * the native window size. The native call is then handed to queue as a lambda. The getters and the
 * direct handleTouches methods return 0, false or nothing when nativePointerIsNull reports true.
 */
package com.dorviria.xeengine.xnative;

import android.view.MotionEvent;
import android.view.View;

public final class XEWindow extends XEJNC implements ITouchEventHandler {

    private native int nativeGetHeight(long pointer);
    private native int nativeGetMouseX(long pointer);
    private native int nativeGetMouseY(long pointer);
    private native int nativeGetWidth(long pointer);
    private native boolean nativeHandleToucheHitTest(long pointer, float x, float y);
    private native boolean nativeIsFullScreen(long pointer);
    private native void nativeHandleTouchesBegin(long pointer, int count, int[] ids, float[] pointxs, float[] pointys);
    private native void nativeHandleTouchesCancel(long pointer, int count, int[] ids, float[] pointxs, float[] pointys);
    private native void nativeHandleTouchesEnd(long pointer, int count, int[] ids, float[] pointxs, float[] pointys);
    private native void nativeHandleTouchesMove(long pointer, int count, int[] ids, float[] pointxs, float[] pointys);

    /**
     * Per-axis multipliers from view pixels to native window units, left at 1.0 when no scaling is
     * needed.
     */
    public class ScaleCoefficient {
        public float x;
        public float y;

        public ScaleCoefficient(float x, float y) {
            this.x = x;
            this.y = y;
        }
    }

    public XEWindow(IXEDirector director, long pointer) {
        super(director, pointer);
    }

    public int getHeight() {
        // A null native pointer yields 0 instead of a native call, so scaleWithTouchView also sees
        // 0 here.
        if (nativePointerIsNull()) return 0;
        return nativeGetHeight(getPointer());
    }

    public int getMouseX() {
        if (nativePointerIsNull()) return 0;
        return nativeGetMouseX(getPointer());
    }

    public int getMouseY() {
        if (nativePointerIsNull()) return 0;
        return nativeGetMouseY(getPointer());
    }

    public int getWidth() {
        if (nativePointerIsNull()) return 0;
        return nativeGetWidth(getPointer());
    }

    @Override
    public void handleTouchEvent(MotionEvent event, View view) {
        // No scale factors are given, so the private overload derives them from the view's size on
        // every event.
        handleTouchEvent(event, view, null);
    }

    @Override
    public void handleTouchEvent(MotionEvent event, float scaleX, float scaleY) {
        // Fixed factors are given, so no view is consulted; for example, scaleX 2.0 maps a touch
        // at x=100 to 200.
        handleTouchEvent(event, null, new ScaleCoefficient(scaleX, scaleY));
    }

    private void handleTouchEvent(MotionEvent event, View view, ScaleCoefficient coefficient) {
        // The masked action drops the pointer index bits, so the switch matches
        // ACTION_POINTER_DOWN/UP for any finger.
        int action = event.getActionMasked();
        boolean pointTouchAction = action == MotionEvent.ACTION_POINTER_DOWN || action == MotionEvent.ACTION_POINTER_UP;
        // Pointer down/up report only the one finger that changed, so a single slot is used; other
        // actions send every pointer, e.g. a move with three fingers down gives size 3.
        int size = pointTouchAction ? 1 : event.getPointerCount();

        // Fresh arrays per event are captured by the queued lambda, so a later event cannot
        // overwrite data still waiting to be sent.
        int[] ids = new int[size];
        float[] pointxs = new float[size];
        float[] pointys = new float[size];

        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                //all touch point convert to native coordinate
                if (coefficient != null) {
                    // Caller-given factors take priority over the view; if both are null, the
                    // arrays stay zero-filled and the event is still queued.
                    convertAllTouchPointToArray(coefficient, event, size, ids, pointxs, pointys);
                }else if (view != null) {
                    convertAllTouchPointToArray(view, event, size, ids, pointxs, pointys);
                }
                // The director's pointer, not this window's, goes to the native handler, and it is
                // read when the lambda runs rather than now.
                queue(() -> nativeHandleTouchesBegin(getDirector().getPointer(), size, ids, pointxs, pointys));
            }
            break;
//                ***********************************
//           Multi-point                              Single-point
//           2.1  ACTION_POINTER_DOWN                 2.1  ACTION_DOWN
//           2.2  ACTION_POINTER_UP                   2.2  ACTION_UP
//                                                    2.3  ACTION_CANCEL
//           note:                                    note:
//           2.1  ACTION_POINTER_DOWN to touch begin  2.1  ACTION_DOWN to touch begin
//           2.2  ACTION_POINTER_UP to touch end      2.2  ACTION_UP to touch end
//           ***********************************
            case MotionEvent.ACTION_POINTER_DOWN: {
                //convert one touch point to native coordinate, touch's touch phase is BEGAN
                if (coefficient != null) {
                    // Fills only slot 0, with the finger at the action index, e.g. a third finger
                    // landing while two are already down.
                    convertOneTouchPointToArray(coefficient, event, ids, pointxs, pointys);
                }else if (view != null) {
                    convertOneTouchPointToArray(view, event, ids, pointxs, pointys);
                }
                queue(() -> nativeHandleTouchesBegin(getDirector().getPointer(), size, ids, pointxs, pointys));
            }
            break;
            case MotionEvent.ACTION_POINTER_UP: {
                //convert one touch point to native coordinate, touch's touch phase is ENDED
                if (coefficient != null) {
                    convertOneTouchPointToArray(coefficient, event, ids, pointxs, pointys);
                }else if (view != null) {
                    convertOneTouchPointToArray(view, event, ids, pointxs, pointys);
                }
                // Only the lifted finger's id is sent as ended; the fingers still down are not
                // included.
                queue(() -> nativeHandleTouchesEnd(getDirector().getPointer(), size, ids, pointxs, pointys));
            }
            break;
            case MotionEvent.ACTION_MOVE: {
                //all touch point convert to native coordinate
                if (coefficient != null) {
                    convertAllTouchPointToArray(coefficient, event, size, ids, pointxs, pointys);
                }else if (view != null) {
                    convertAllTouchPointToArray(view, event, size, ids, pointxs, pointys);
                }
                queue(() -> nativeHandleTouchesMove(getDirector().getPointer(), size, ids, pointxs, pointys));
            }
            break;
            case MotionEvent.ACTION_UP: {
                //all touch point convert to native coordinate
                if (coefficient != null) {
                    convertAllTouchPointToArray(coefficient, event, size, ids, pointxs, pointys);
                }else if (view != null) {
                    convertAllTouchPointToArray(view, event, size, ids, pointxs, pointys);
                }
                queue(() -> nativeHandleTouchesEnd(getDirector().getPointer(), size, ids, pointxs, pointys));
            }
            break;
            case MotionEvent.ACTION_CANCEL: {
                //all touch point convert to native coordinate, dispatched as touch end
                if (coefficient != null) {
                    convertAllTouchPointToArray(coefficient, event, size, ids, pointxs, pointys);
                }else if (view != null) {
                    convertAllTouchPointToArray(view, event, size, ids, pointxs, pointys);
                }
                // Uses the end handler rather than nativeHandleTouchesCancel, which only
                // handleTouchesCancel reaches.
                queue(() -> nativeHandleTouchesEnd(getDirector().getPointer(), size, ids, pointxs, pointys));
            }
            break;
            // Other actions, such as hover, are ignored, and the arrays allocated above are simply
            // dropped.
            default: break;
        }
    }

    /**
     * Returns false without a native call when the pointer is null; otherwise it passes the point,
     * with the director's pointer, to the native hit test.
     */
    public boolean handleTouchHitTest(float x, float y) {
        if (nativePointerIsNull()) return false;
        return nativeHandleToucheHitTest(getDirector().getPointer(), x, y);
    }

    /**
     * Unlike handleTouchEvent, these methods call native code at once on the calling thread
     * instead of through queue, and they pass coordinates on without any scaling.
     */
    public void handleTouchesBegin(int count, int[] ids, float[] pointxs, float[] pointys) {
        if (nativePointerIsNull()) return;
        nativeHandleTouchesBegin(getDirector().getPointer(), count, ids, pointxs, pointys);
    }

    public void handleTouchesCancel(int count, int[] ids, float[] pointxs, float[] pointys) {
        if (nativePointerIsNull()) return;
        nativeHandleTouchesCancel(getDirector().getPointer(), count, ids, pointxs, pointys);
    }

    public void handleTouchesEnd(int count, int[] ids, float[] pointxs, float[] pointys) {
        if (nativePointerIsNull()) return;
        nativeHandleTouchesEnd(getDirector().getPointer(), count, ids, pointxs, pointys);
    }

    public void handleTouchesMove(int count, int[] ids, float[] pointxs, float[] pointys) {
        if (nativePointerIsNull()) return;
        nativeHandleTouchesMove(getDirector().getPointer(), count, ids, pointxs, pointys);
    }

    public boolean isFullScreen() {
        if (nativePointerIsNull()) return false;
        return nativeIsFullScreen(getPointer());
    }

    private void convertOneTouchPointToArray(View view, MotionEvent event, int[] ids, float[] pointxs, float[] pointys) {
        // The factors are recomputed on every call, which reads the native width and height each
        // time.
        ScaleCoefficient scaleCoefficient = scaleWithTouchView(view);
        // getActionIndex names the finger that went down or up; its pointer id, not the index,
        // stays stable across events.
        int index = event.getActionIndex();
        ids[0] = event.getPointerId(index);
        pointxs[0] = event.getX(index) * scaleCoefficient.x;
        pointys[0] = event.getY(index) * scaleCoefficient.y;
    }

    private void convertOneTouchPointToArray(ScaleCoefficient coefficient, MotionEvent event, int[] ids, float[] pointxs, float[] pointys) {
        int index = event.getActionIndex();
        ids[0] = event.getPointerId(index);
        pointxs[0] = event.getX(index) * coefficient.x;
        pointys[0] = event.getY(index) * coefficient.y;
    }

    private void convertAllTouchPointToArray(View view, MotionEvent event, int size, int[] ids, float[] pointxs, float[] pointys) {
        ScaleCoefficient coefficient = scaleWithTouchView(view);
        // The index runs over pointer positions 0..size-1 in this event; ids are looked up because
        // a finger's position can shift as other fingers lift.
        for (int index = 0; index < size; index ++) {
            ids[index] = event.getPointerId(index);
            pointxs[index] = event.getX(index) * coefficient.x;
            pointys[index] = event.getY(index) * coefficient.y;
        }
    }

    private void convertAllTouchPointToArray(ScaleCoefficient coefficient, MotionEvent event, int size, int[] ids, float[] pointxs, float[] pointys) {
        for (int index = 0; index < size; index ++) {
            ids[index] = event.getPointerId(index);
            pointxs[index] = event.getX(index) * coefficient.x;
            pointys[index] = event.getY(index) * coefficient.y;
        }
    }

    /**
     * Maps view pixels to native window size. For example, a 1080x1920 window over a 540x960 view
     * gives 2.0 on both axes, so a touch at (100, 200) becomes (200, 400).
     */
    private ScaleCoefficient scaleWithTouchView(View view) {
        int selfHeight = getHeight();
        int selfWidth = getWidth();
        int viewHeight = view.getHeight();
        int viewWidth = view.getWidth();

        ScaleCoefficient coefficient = new ScaleCoefficient(1.0f, 1.0f);
        // The factors change only if a dimension differs, so equal sizes keep exactly 1.0. With a
        // null native pointer both self sizes are 0, which gives factors of 0 for a view of
        // nonzero size.
        if (selfHeight != viewHeight || selfWidth != viewWidth) {
            //need scale
            coefficient.x = selfWidth / (float) viewWidth;
            // Each axis is scaled separately, so a view with a different aspect ratio stretches
            // touches unevenly.
            coefficient.y = selfHeight / (float) viewHeight;
        }
        return coefficient;
    }
}
