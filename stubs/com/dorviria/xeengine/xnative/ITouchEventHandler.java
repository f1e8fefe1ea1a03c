// Stand-in for the touch input interface of the vendor AR/3D engine ("XEngine", renamed "dorviria"), which no
// registry serves: a view hands its touch events to the engine through it.
package com.dorviria.xeengine.xnative;

import android.view.MotionEvent;
import android.view.View;

public interface ITouchEventHandler {
    void handleTouchEvent(MotionEvent event, View view);

    void handleTouchEvent(MotionEvent event, float scaleX, float scaleY);
}
